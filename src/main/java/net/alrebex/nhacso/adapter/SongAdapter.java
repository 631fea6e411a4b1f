/*
 * Binds a list of albums into rows showing cover, name and singers, and starts album playback on
 * request. Each row's play area gets a click listener for its position, and playback requests go
 * through loadTracks. That method checks the requested id against AppState.currentKeyword: a match
 * or a null id reuses MainActivity.musicService, and anything else shows the progress bar and
 * fetches the album through the shared AlbumPlaylistApi, whose results go to a ResultHandler2.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.AlbumPlaylistApi;
import net.alrebex.nhacso.custom.SquareImageView;
import net.alrebex.nhacso.model2.Album;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class SongAdapter extends BaseAdapter {

    ArrayList<Album> items;
    /**
     * Reassigned on every getView call, so it only refers to the row bound most recently.
     */
    private ViewHolder holder;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * One loader serves every fetch; its handler is replaced each time a new album is requested.
     */
    private AlbumPlaylistApi loader;
    ProgressBar progressBar;

    public SongAdapter(Activity acti, ArrayList<Album> newsItems) {
        this.activity = acti;
        this.items = newsItems;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.loader = new AlbumPlaylistApi();
    }

    // Fetches the album's tracks unless it is the one already loaded, in which case playback is resumed
    final void loadTracks(String id_url, Activity acti, final int position) {
        try {
            try {
                // A null id or one equal to AppState.currentKeyword, ignoring case, counts as the
                // album already loaded, so nothing is fetched. If it is playing, only its name is
                // toasted; otherwise playback resumes.
                if (id_url == null || (AppState.currentKeyword != null && AppState.currentKeyword.equalsIgnoreCase(id_url))) {
                    if (MainActivity.musicService.isPlaying3()) {
                        try {
                            Toast.makeText(activity, items.get(position).getName(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e){}
                    } else if (!MainActivity.musicService.isPlaying3()) {
                        MainActivity.musicService.resumePlayback();
                    }
                } else {
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        this.loader.fetch(id_url, acti, true);
                        // The handler is set after fetch is called, replacing whatever handler the
                        // previous fetch left on the shared loader.
                        loader.handler = new ResultHandler2(this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e){}
        } catch (Exception e) {

        }
    }

    /**
     * Posts with a one-second delay on a Handler tied to the calling thread's Looper, so the
     * caller's thread needs a Looper.
     */
    public void playDelayed(final int index) {
        (new Handler()).postDelayed(new PlayDelayedRunnable(this, index), 1000);
    }

    @Override
    public int getCount() {
        // Stays 0 when items is null, because the exception from size() is swallowed.
        int size = 0;
        try {
            size = items.size();
        } catch (Exception e){}
        return size;
    }

    @Override
    public Object getItem(int location) {
        // Always null, as is the id below, so callers read albums from items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given fresh views and typefaces; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_classify_all_item, parent, false);
            holder = new ViewHolder(this);
            holder.image = (SquareImageView) convertView.findViewById(R.id.item_imgPicture);
            holder.name = (TextView) convertView.findViewById(R.id.item_txtName);
            holder.artist = (TextView) convertView.findViewById(R.id.item_txtartist);
            holder.playButton = (RelativeLayout) convertView.findViewById(R.id.relative_play);
            holder.name.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, because a recycled row would otherwise keep the listener for its
        // previous position.
        holder.playButton.setOnClickListener(new ItemClickListener(this, position));

        // The requested size scales with AppState.downloadQuality: a value of 2 appends
        // &w=300&h=300 to the cover URL.
        AppUtils.loadImage(activity, items.get(position).getImageCover() + "&w=" + (150 * AppState.downloadQuality)+"&h=" + (150 * AppState.downloadQuality), holder.image);
        holder.name.setText(items.get(position).getName());
        holder.artist.setText(items.get(position).getSingerNames());
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
