/*
 * Shows home-screen playlists and drives playback from them. getCount caps the row count by device
 * type. getView binds each Playlist's unescaped, HTML-parsed name and creator plus a sized cover,
 * and attaches a PlaylistHomeClickListener to the play layout. For a new playlist, loadPlaylist
 * starts a fetch while showing the shared progressBar; for the current one, it shows the name if
 * music is playing and resumes playback otherwise. scrollToPosition plays a given index one second
 * later.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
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
import net.alrebex.nhacso.utils.AppUtils2;

import org.json.JSONException;

public class PlaylistHomeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * One loader serves every fetch this adapter starts, and its handler is replaced on each new
     * fetch.
     */
    private AlbumPlaylistApi loader;
    ArrayList<Playlist> items;
    private PlaylistHomeViewHolder holder;
    /**
     * Shared across all rows: it must be assigned before loadPlaylist starts a fetch, and
     * PlaylistHomeHideRunnable hides it.
     */
    ProgressBar progressBar;

    public PlaylistHomeAdapter(Activity context, ArrayList<Playlist> listPlaylist) {
        activity = context;
        this.items = listPlaylist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loader = new AlbumPlaylistApi();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped; the base observable throws on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        int num = 0;
      // For example, a phone with 12 playlists shows 9, a phone with 5 shows 5 and a tablet with
      // 12 shows 12; a null list throws and leaves 0.
      try{
          // Phones show at most 9 playlists, tablets show all
          num = AppUtils2.isTablet(activity) || items.size() < 9 ? items.size() : 9;
      }catch (Exception e){

      }
        return num;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {

        // Views are looked up and fonts set only for newly inflated rows; recycled rows bring
        // their holder in the tag.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.fragment_playlist_home_item, parent,
                    false);
            holder = new PlaylistHomeViewHolder(PlaylistHomeAdapter.this);

            holder.image = (SquareImageView) itemView
                    .findViewById(R.id.imgPlaylist_home_Cover);
            holder.name = (TextView) itemView
                    .findViewById(R.id.tvPlaylist_home_Name);
            holder.artist = (TextView) itemView
                    .findViewById(R.id.tvPlaylist_home_Artist);

            holder.layout = (RelativeLayout) itemView.findViewById(R.id.relative_play);
            holder.name.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            itemView.setTag(holder);
        } else {
            holder = (PlaylistHomeViewHolder) itemView.getTag();
        }

        // The listener is rebound on each bind so the click stays tied to the row's current
        // position after recycling.
        holder.layout.setOnClickListener(new PlaylistHomeClickListener(PlaylistHomeAdapter.this, position));
        // Null or empty names fall through to an empty string, so a recycled row never keeps the
        // previous playlist's text.
        if (items.get(position).getName() != null && items.get(position).getName().length() > 0) {
            // The name goes through AppUtils.unescapeText and then Html.fromHtml, so HTML markup
            // in it renders as styled text instead of showing literally.
            holder.name.setText(Html.fromHtml(AppUtils.unescapeText(items.get(position).getName())));
        } else {
            holder.name.setText("");
        }

        if (items.get(position).getUserCreatedName() != null && items.get(position).getUserCreatedName().length() > 0) {
            holder.artist.setText(Html.fromHtml(AppUtils.unescapeText(items.get(position).getUserCreatedName())));
        } else {
            holder.artist.setText("");
        }


        // A downloadQuality of 2 requests a 300 by 300 cover.
        AppUtils.loadImage(activity, items.get(position).getImageCover()+"&w="+ AppState.downloadQuality*150+"&h="+AppState.downloadQuality*150, holder.image);




        return itemView;
    }

    /**
     * cate is compared with AppState.currentKeyword, ignoring case, to choose between fetching and
     * toggling playback.
     */
    final void loadPlaylist(String cate, Activity activity, int position) {
        try{
            try {
                // A fetch happens only when both strings are non-null and differ. For example,
                // currentKeyword "pop" and cate "POP" count as the same and skip the fetch, and a
                // null currentKeyword never fetches.
                if (AppState.currentKeyword != null && cate != null && !AppState.currentKeyword.equalsIgnoreCase(cate)) {
                    try {
                        // The bar is shown before fetch so it is visible while the load runs; a
                        // null progressBar throws here, and the outer catch ends the call.
                        progressBar.setVisibility(View.VISIBLE);
                        loader.fetch(cate, activity, false);
                        loader.handler = new PlaylistHomeLoadHandler(PlaylistHomeAdapter.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(MainActivity.musicService.isPlaying3()){
                    try{
                        Toast.makeText(this.activity, items.get(position).getName(), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){

                    }
                } else  if(!MainActivity.musicService.isPlaying3()){
                    // Same playlist while not playing: playback resumes.
                    MainActivity.musicService.resumePlayback();
                }
            } catch (NullPointerException ignored) {
            }
        }catch (Exception e){

        }

    }

    public void scrollToPosition(int position) {
        // new Handler() attaches to the calling thread's looper, so this needs a thread that has
        // one, such as the main thread. The runnable plays the song at position after 1000 ms.
        new android.os.Handler().postDelayed(new PlaylistHomeScrollRunnable(PlaylistHomeAdapter.this, position), 1000);
    }

}
