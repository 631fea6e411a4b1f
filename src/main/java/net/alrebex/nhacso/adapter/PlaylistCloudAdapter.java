/*
 * Binds a list of CloudPlaylist records to list rows and starts playlist loads from those rows.
 * getView inflates a row once, keeps its child views in a PlaylistCloudViewHolder stored as the
 * view's tag, and on every call rebinds the text, the cover image and three click listeners that
 * carry only the row position. Those listeners lead to loadPlaylist. Its fetch branch uses the
 * shared progressBar, which must be assigned from outside first, and a single AlbumPlaylistApi
 * whose handler is replaced with a new PlaylistCloudLoadHandler on each fetch.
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
import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

import org.json.JSONException;

public class PlaylistCloudAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    private AlbumPlaylistApi loader;
    /**
     * Keeps the list reference passed to the constructor; every bind and listener reads rows from
     * it by position.
     */
    ArrayList<CloudPlaylist> items;
    /**
     * One holder field is shared by all rows and overwritten on each getView call, so it only
     * points at the row bound most recently.
     */
    private PlaylistCloudViewHolder holder;
    /**
     * Not assigned in this class; it must be set before loadPlaylist's fetch branch, otherwise
     * setVisibility throws a NullPointerException that loadPlaylist catches, and the fetch is
     * skipped.
     */
    ProgressBar progressBar;

    public PlaylistCloudAdapter(Activity context, ArrayList<CloudPlaylist> listPlaylist) {
        activity = context;
        this.items = listPlaylist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loader = new AlbumPlaylistApi();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped here instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        // A null items list throws inside the try and leaves num at 0, so the list shows no rows.
        int num = 0;
      try{
          num = items.size();
      }catch (Exception e){

      }
        return num;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; rows and listeners read items directly by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {

        // Inflate and look up child views only for new rows; recycled rows reuse the holder stored
        // in their tag.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.playlist_cloud_item, parent,
                    false);
            holder = new PlaylistCloudViewHolder(PlaylistCloudAdapter.this);

            holder.image = (SquareImageView) itemView
                    .findViewById(R.id.imgPlaylist_Discover_Cover);
            holder.name = (TextView) itemView
                    .findViewById(R.id.tvPlaylist_Discover_Name);
            holder.likeCount= (TextView) itemView
                    .findViewById(R.id.browse_like);
            holder.date= (TextView) itemView
                    .findViewById(R.id.browse_date);
            holder.description= (TextView) itemView
                    .findViewById(R.id.browse_description);

            // Typefaces are applied once per inflated row, not on each rebind.
            holder.name.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));
            holder.likeCount.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.date.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.description.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.playLayout= (RelativeLayout) itemView
                    .findViewById(R.id.relative_play);
            holder.editLayout = (RelativeLayout) itemView.findViewById(R.id.relative_edit);

            itemView.setTag(holder);
        } else {
            holder = (PlaylistCloudViewHolder) itemView.getTag();
        }


        // A null or empty name or description is cleared explicitly, because a recycled row would
        // otherwise keep the previous row's text. Non-empty values are unescaped first, then
        // parsed as HTML.
        if (items.get(position).getName() != null && items.get(position).getName().length() > 0) {
            holder.name.setText(Html.fromHtml(AppUtils.unescapeText(items.get(position).getName())));
        } else {
            holder.name.setText("");
        }

        if (items.get(position).getDescription() != null && items.get(position).getDescription().length() > 0) {
            holder.description.setText(Html.fromHtml(AppUtils.unescapeText(items.get(position).getDescription())));
        } else {
            holder.description.setText("");
        }

        // Count followed by a fixed label, e.g. a like count of 12 shows "12 thích".
        holder.likeCount.setText(items.get(position).getLikeCount() + " " + "th\u00edch");
        holder.date.setText(items.get(position).getDate());
        // Listeners are recreated on each bind so a recycled row reports its current position, not
        // the one it had before.
        holder.editLayout.setOnClickListener(new PlaylistCloudOpenListener(PlaylistCloudAdapter.this, position));
        holder.playLayout.setOnClickListener(new PlaylistCloudPlayListener(PlaylistCloudAdapter.this, position));

        // Width and height are each downloadQuality*150, so a quality of 2 appends "&w=300&h=300".
        // Because the parameters start with '&', the cover URL needs an existing query part.
        AppUtils.loadImage(activity, items.get(position).getImageCover()+"&w="+ AppState.downloadQuality*150+"&h="+AppState.downloadQuality*150, holder.image);

        itemView.setOnClickListener(new PlaylistCloudItemListener(PlaylistCloudAdapter.this, position));

        return itemView;
    }

    final void loadPlaylist(String cate, Activity activity, int position) {
        try{
            try {
                // Fetches only when both values are non-null and differ ignoring case. For
                // example, a current keyword "abc" and a cate of "ABC" count as the same, so no
                // fetch happens.
                if (AppState.currentKeyword != null && cate != null && !AppState.currentKeyword.equalsIgnoreCase(cate)) {
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        loader.fetch(cate, activity, false);
                        // The loader's handler is replaced on every fetch with a new one bound to
                        // this adapter.
                        loader.handler = new PlaylistCloudLoadHandler(PlaylistCloudAdapter.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                     } else if(MainActivity.musicService.isPlaying3()){
                      try{
                          Toast.makeText(this.activity, items.get(position).getName(), Toast.LENGTH_SHORT).show();
                      }catch (Exception e){

                      }
                } else  if(!MainActivity.musicService.isPlaying3()){
                    MainActivity.musicService.resumePlayback();
                }
            } catch (NullPointerException ignored) {
            }
        }catch (Exception e){

        }

    }

    public void scrollToPosition(int position) {
        // The scroll runs one second later on a Handler created on the calling thread, so that
        // thread must have a Looper, such as the main thread.
        new android.os.Handler().postDelayed(new PlaylistCloudScrollRunnable(PlaylistCloudAdapter.this, position), 1000);
    }

}
