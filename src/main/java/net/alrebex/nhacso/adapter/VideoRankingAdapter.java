/*
 * Supplies the rows of a video ranking list: each position is bound to a Video from a shared list,
 * and inflated row views are recycled through a holder kept in the view's tag. Position 0 renders
 * a header with a large square cover, the video's name and singer names. Each later position
 * renders a compact row with its one-based rank, a smaller cover, and a status icon with a
 * matching rank colour. Cover URLs come from getCoverImage with a width and height scaled by
 * AppState.downloadQuality.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.custom.CropImageView;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class VideoRankingAdapter extends BaseAdapter {

    /**
     * Context for inflation, asset typefaces, colour lookups and image loads.
     */
    private Activity activity;
    /**
     * The caller's list itself, not a copy, so edits to it are seen on the next count or bind.
     */
    private ArrayList<Video> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only holds the row being bound at that moment.
     */
    private VideoRankingHolder holder;

    public VideoRankingAdapter(Activity act, ArrayList<Video> items) {
        this.activity = act;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Catching the NullPointerException of a null list makes the adapter report 0 rows.
     */
    public int getCount() {
        int count = 0;
        try {
            count = items.size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    /**
     * No item object is exposed; getView indexes items directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflation, view lookups and typeface setup happen only when no view is offered for reuse; a
     * reused view brings its holder in its tag. Both layouts are in every row, so both
     * visibilities are set on each call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_video_ranking, parent,
                    false);
            holder = new VideoRankingHolder(this);

            holder.cover = (ImageView) convertView
                    .findViewById(R.id.imageViewCover);
            holder.rankingUpDown = (ImageView) convertView
                    .findViewById(R.id.imageViewRankingDowUp);
            holder.number = (TextView) convertView
                    .findViewById(R.id.textViewNumber);
            holder.songName = (TextView) convertView
                    .findViewById(R.id.textViewSongName);
            holder.singerAlias = (TextView) convertView
                    .findViewById(R.id.textViewSingerAlias);

            holder.rankingPic = (CropImageView) convertView
                    .findViewById(R.id.ranking_main_pic);
            holder.songTitle = (TextView) convertView
                    .findViewById(R.id.ranking_song_title);
            holder.songSubtitle = (TextView) convertView
                    .findViewById(R.id.ranking_song_subtile);
            holder.containPic = (RelativeLayout) convertView
                    .findViewById(R.id.layout_contain_pic);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.layout_contain);
            holder.songTitle.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.songSubtitle.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            holder.songName.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));
            holder.singerAlias.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
            // Done once per inflated view; recycled views keep these typefaces.
            holder.number.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
            // The default colours are saved so status 1 can undo a tint left by an earlier binding
            // of this recycled view.
            holder.number.setTag(holder.number.getTextColors());

            convertView.setTag(holder);
        } else {
            holder = (VideoRankingHolder) convertView.getTag();
        }
        // Position 0 is the header; rank number, status icon and small cover belong to the hidden
        // compact layout and are skipped.
        if (position == 0) {
            holder.containPic.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);

            // Parameters are joined with '&', so getCoverImage must already end in a query;
            // downloadQuality 1 gives "&w=250&h=250".
            String mp3Cover = items.get(position).getCoverImage()
                    + "&w=" + (250 * AppState.downloadQuality) + "&h=" + (250 * AppState.downloadQuality);
            AppUtils.loadImage(activity,
                    mp3Cover, holder.rankingPic);

            holder.songTitle.setText(items.get(position).getName());
            holder.songSubtitle.setText(items.get(position).getSingerNames());
        } else {
            holder.containPic.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        }

        if (position != 0) {
            // Rank is one-based, so position 5 shows "6".
            holder.number.setText(position + 1 + "");
            holder.songName.setText(items.get(position).getName());
            holder.singerAlias.setText(items.get(position).getSingerNames());

            // Compact cover size is 100 by 80 times downloadQuality; quality 2 requests
            // "&w=200&h=160".
            String mp3Cover = items.get(position).getCoverImage()
                    + "&w=" + (100 * AppState.downloadQuality) + "&h=" + (80 * AppState.downloadQuality);
            AppUtils.loadImage(activity,
                    mp3Cover, holder.cover);

            // Status selects icon and colour: 0 and 2 green up, 3 red down, 4 grey right arrow, 1
            // no icon and the saved default colour. Values outside 0 to 4 fall through every case
            // and keep the previous binding's look.
            switch (Integer.valueOf(items.get(position).getStatus())) {

                case 0:
                    Picasso.with(activity)
                            .load(R.drawable.ic_up_green_17x10)
                            .resize(36, 36).placeholder(R.drawable.no_image).centerCrop()
                            .into(holder.rankingUpDown);
                    holder.number
                            .setTextColor(activity.getResources().getColor(
                                    R.color.title_green_40900b));
                    break;
                case 1:
                    // The cancel keeps a still-running load from an earlier binding from filling
                    // the icon after it is cleared.
                    Picasso.with(activity).cancelRequest(holder.rankingUpDown);
                    holder.rankingUpDown.setImageDrawable(null);
                    holder.number.setTextColor((ColorStateList) holder.number.getTag());
                    break;
                case 2:
                    Picasso.with(activity)
                            .load(R.drawable.ic_up_green_17x10)
                            .resize(36, 36).placeholder(R.drawable.no_image).centerCrop()
                            .into(holder.rankingUpDown);
                    holder.number
                            .setTextColor(activity.getResources().getColor(
                                    R.color.title_green_40900b));
                    break;
                case 3:
                    Picasso.with(activity)
                            .load(R.drawable.ic_down_red_14x8)
                            .resize(36, 36).placeholder(R.drawable.no_image).centerCrop()
                            .into(holder.rankingUpDown);
                    holder.number.setTextColor(activity.getResources().getColor(
                            R.color.title_red));
                    break;
                case 4:
                    Picasso.with(activity)
                            .load(R.drawable.ic_rightarrow_gray_10x17)
                            .resize(36, 36).placeholder(R.drawable.no_image).centerCrop()
                            .into(holder.rankingUpDown);
                    holder.number.setTextColor(activity.getResources().getColor(
                            R.color.title_grey_737272));
                    break;
            }

        }

        return convertView;
    }

    /**
     * A null observer is dropped here instead of being passed to the base observable, which
     * rejects null.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
