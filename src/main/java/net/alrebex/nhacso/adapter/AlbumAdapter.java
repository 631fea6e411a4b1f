/*
 * Binds a list of Playlist objects to rows. getCount sizes the list from items. getView inflates
 * or recycles a row, keeps its three child views in an AlbumViewHolder stored as the row's tag,
 * then fills in the name, the creator name and a sized cover image. getItem and getItemId return
 * fixed values, so code that needs a row's data reads it from the list given to the constructor.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class AlbumAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, so edits the caller makes to this list show up at the next bind.
     */
    private ArrayList<Playlist> items;
    /**
     * Scratch slot reused across getView calls; each call sets it before reading it.
     */
    private AlbumViewHolder holder;
    private LayoutInflater inflater;
    private Activity activity;

    public AlbumAdapter(Activity context, ArrayList<Playlist> listPlaylist) {
        activity = context;
        this.items = listPlaylist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Skips null observers, which the base observable rejects with an exception.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        int count =0;
        // A null list makes size() throw; the catch leaves the count at 0, so no rows are shown.
        try{
            count = items.size();
        }catch (Exception e){

        }
        return count;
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

        // Only a freshly inflated row looks up its child views and sets fonts; a recycled row
        // already carries that holder in its tag.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.fragment_album_tem, parent,
                    false);
            holder = new AlbumViewHolder();

            holder.image = (ImageView) itemView
                    .findViewById(R.id.imgPlaylist_Discover_Cover);
            holder.name = (TextView) itemView
                    .findViewById(R.id.tvPlaylist_Discover_Name);
            holder.artist = (TextView) itemView
                    .findViewById(R.id.tvPlaylist_Discover_Artist);

            holder.name.setTypeface(AppUtils.getRegularTypeface( activity.getAssets()));
            holder.artist.setTypeface(AppUtils.getRegularTypeface( activity.getAssets()));
            itemView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) itemView.getTag();
        }
            holder.name.setText(items.get(position).getName());
        holder.artist.setText(items.get(position).getUserCreatedName());
        // Width and height are each downloadQuality*150; for example a downloadQuality of 2
        // appends "&w=300&h=300" to the cover URL.
        AppUtils.loadImage(activity, items.get(position).getImageCover()+"&w="+ AppState.downloadQuality*150+"&h="+AppState.downloadQuality*150, holder.image);

        return itemView;
    }
}
