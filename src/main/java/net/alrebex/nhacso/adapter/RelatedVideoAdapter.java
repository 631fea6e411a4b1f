/*
 * Feeds a list of Video items into rows inflated from a video item layout, using the view-holder
 * pattern. The first inflation of a row finds its child views and stores them in the row's tag,
 * and reuse of that row reads them back. Each bind builds a sized cover URL, loads it into the
 * image view, and fills in the title, singer names, like count and duration.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class RelatedVideoAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Video> items;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call, so it
     * is only meaningful inside that call.
     */
    private RelatedVideoHolder holder;

    public RelatedVideoAdapter(Activity act, ArrayList<Video> items) {
        this.activity = act;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        int count = 0;
        // A null list makes size() throw NullPointerException, which is caught so the list shows
        // as empty.
        try {
            count = items.size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_relative_video_item, parent,
                    false);
            holder = new RelatedVideoHolder(this);

            holder.cover = (ImageView) convertView
                    .findViewById(R.id.item_video_image);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_video_title);

            holder.likeCount = (TextView) convertView
                    .findViewById(R.id.item_video_like);
            holder.duration = (TextView) convertView
                    .findViewById(R.id.item_video_duration);
            holder.category = (TextView) convertView
                    .findViewById(R.id.item_video_category);

            // Typefaces are set once per inflated row, not again when a recycled row is rebound.
            holder.likeCount.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.duration.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.category.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));

            // Storing the holder in the tag is what lets the else branch recover it when the list
            // recycles this row.
            convertView.setTag(holder);
        } else {
            holder = (RelatedVideoHolder) convertView.getTag();
        }

            // Cover size scales with AppState.downloadQuality; with a value of 2, the cover
            // address gets &w=400&h=320 appended.
            String mp3Cover = items.get(position).getImageCover()
                    + "&w=" + (200 * AppState.downloadQuality) + "&h=" + (160 * AppState.downloadQuality);
            AppUtils.loadImage(activity,
                    mp3Cover, holder.cover);

        holder.title.setText(items.get(position).getName());
        holder.category.setText(items.get(position).getSingerNames());
        holder.likeCount.setText(items.get(position).getLikeCount() + " lượt thích");
        holder.duration.setText(items.get(position).getDuration());


        return convertView;
    }

    /**
     * Drops a null observer so that it never reaches the base adapter's observer registry.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
