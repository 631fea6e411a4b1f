/*
 * Shows playlists in a grid and starts playback when one is tapped. getView binds the name,
 * creator and cover of each Playlist and attaches a PlaylistDiscoverClickListener. That listener
 * sets the shared progressBar field and then calls loadPlaylist. loadPlaylist either fetches a
 * different playlist through AlbumPlaylistApi, with a PlaylistFetchHandler receiving the result,
 * or acts on the music service's current playback. The handler later calls playSongDelayed to
 * schedule playback one second after a successful fetch.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.text.Html;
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
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class PlaylistDiscoverAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<Playlist> playlists;
    private LayoutInflater inflater;
    /**
     * Shared by every getView call and reassigned on each one, so it only holds the holder of the
     * row being bound.
     */
    private PlaylistViewHolder holder;
    private AlbumPlaylistApi playlistLoader;
    /**
     * Set by the click listener to the tapped row's spinner before loadPlaylist runs; loadPlaylist
     * makes it visible without checking it for null.
     */
    ProgressBar progressBar;

    public PlaylistDiscoverAdapter(Activity activity, ArrayList<Playlist> playlists) {
        this.activity = activity;
        this.playlists = playlists;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.playlistLoader = new AlbumPlaylistApi();
    }

    /**
     * There are three outcomes. A non-null id that differs, ignoring case, from
     * AppState.currentKeyword starts a fetch. Otherwise, if the service reports playing, the
     * playlist name is toasted. Otherwise playback resumes. For example, id "AB1" with current
     * keyword "ab1" skips the fetch.
     */
    final void loadPlaylist(String playlistId, Activity activity, int position) {
        try {

            // Fetch only when a different playlist than the current one is requested
            if (playlistId != null && (AppState.currentKeyword == null
                    || !AppState.currentKeyword.equalsIgnoreCase(playlistId))) {
                try {

                    progressBar.setVisibility(View.VISIBLE);
                    this.playlistLoader.fetch(playlistId, activity, false);
                    this.playlistLoader.handler = new PlaylistFetchHandler(this);
                } catch (JSONException e) {

                    e.printStackTrace();
                }


            } else if (MainActivity.musicService.isPlaying3()) {

                try {
                    // A duration of 0 equals Toast.LENGTH_SHORT; position must index playlists, or
                    // the catch skips the toast.
                    Toast.makeText(this.activity, playlists.get(position).getName(), 0).show();
                } catch (Exception e) {
                }

            } else if (!MainActivity.musicService.isPlaying3()) {
                MainActivity.musicService.resumePlayback();
            }
        } catch (NullPointerException e) {


        } catch (Exception e) {

        }
    }

    public void playSongDelayed(int position) {
        // The Handler binds to the calling thread's Looper, so the caller must be on a thread that
        // has one; the runnable runs 1000 ms later.
        new Handler().postDelayed(new PlaylistDelayedPlayRunnable(this,position), 1000);
    }

    @Override
    public int getCount() {
        int size;
        try {
            // A null list counts as empty.
            size = playlists.size();
        } catch (Exception e) {
            size = 0;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a freshly inflated cell looks up its views and sets typefaces; a recycled cell
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.playlist_grid_discover_row, parent, false);

            holder = new PlaylistViewHolder(this);
            holder.coverImage = (SquareImageView) convertView.findViewById(R.id.imgPlaylist_Discover_Cover);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvPlaylist_Discover_Name);
            holder.artistView = (TextView) convertView.findViewById(R.id.tvPlaylist_Discover_Artist);
            holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            holder.container = (RelativeLayout) convertView.findViewById(R.id.relative_play);

            convertView.setTag(holder);

        } else {
            holder = (PlaylistViewHolder) convertView.getTag();
        }

        // A null or empty name clears the text, so a recycled cell does not keep the previous
        // playlist's name; a non-empty name is unescaped and then rendered as HTML.
        if (playlists.get(position).getName() != null && playlists.get(position).getName().length() > 0) {
            holder.nameView.setText(Html.fromHtml(AppUtils.unescapeText(playlists.get(position).getName())));
        } else {
            holder.nameView.setText("");
        }
        if (playlists.get(position).getUserCreatedName() != null && playlists.get(position).getUserCreatedName().length() > 0) {
            holder.artistView.setText(Html.fromHtml(AppUtils.unescapeText(playlists.get(position).getUserCreatedName())));
        } else {
            holder.artistView.setText("");
        }

        // A new listener on each bind keeps the captured position in step with the cell's current
        // item.
        holder.container.setOnClickListener(new PlaylistDiscoverClickListener(this, position));


        // The cover URL must already contain a query string; a quality of 2 asks for a 300 by 300
        // image.
        AppUtils.loadImage(this.activity, this.playlists.get(position).getImageCover() + "&w=" + (AppState.downloadQuality * 150) + "&h=" + (AppState.downloadQuality * 150), holder.coverImage);
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
