/*
 * Binds a playlist's Track list to rows. getView inflates or recycles a row and keeps its views in
 * a PlaylistDetailViewHolder tag. It then sets the cover, the singer names and the trimmed track
 * name, and puts a fresh PlaylistDetailSongListener on the menu button. activity and items are
 * package-visible so that listener can read them at click time; getItem and getItemId return fixed
 * values.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class PlaylistDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves items
     * null, and getCount then returns 0.
     */
    ArrayList<Track> items = new ArrayList<>();
    /**
     * Scratch slot set by each getView call before use.
     */
    private PlaylistDetailViewHolder holder;

    public PlaylistDetailAdapter(Activity context, ArrayList<Track> listTrack) {
        activity = context;
        this.items = listTrack;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int num = 0;
      // size() on a null list throws; the catch keeps the count at 0.
      try{
          num = items.size();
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

        // Child lookups and typeface setup happen once per inflated row; recycled rows reuse the
        // holder from their tag.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_listview_detail_playlist, parent,
                    false);
            holder = new PlaylistDetailViewHolder(PlaylistDetailAdapter.this);

            holder.image = (ImageView) itemView
                    .findViewById(R.id.txtNumSong);
            holder.name = (TextView) itemView
                    .findViewById(R.id.txtNameSong);
            holder.artist = (TextView) itemView
                    .findViewById(R.id.txtArtistSong);
            holder.button = (ImageButton) itemView
                    .findViewById(R.id.imgDetailPlaylistSong);
            holder.name.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            itemView.setTag(holder);
        } else {
            holder= (PlaylistDetailViewHolder) itemView.getTag();
        }

        // A new listener is attached on every bind; otherwise a recycled row would keep the
        // listener, and so the position, of the track it showed before.
        holder.button.setOnClickListener(new PlaylistDetailSongListener(PlaylistDetailAdapter.this, position));
       // For a downloadQuality of 3 the URL gains "&w=450&h=450".
       AppUtils.loadImage(activity, items.get(position).getImageCover()+"&w="+ AppState.downloadQuality*150+"&h="+AppState.downloadQuality*150, holder.image);
        holder.artist.setText(items.get(position).getSingerNames());
        // trim() strips leading and trailing whitespace from the name; a null name would throw
        // here.
        holder.name.setText(items.get(position).getName().trim());
        return itemView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped because the base observable throws on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
