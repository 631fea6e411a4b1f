/*
 * Binds an artist's videos to grid cells showing a thumbnail, the video name and a comma-separated
 * list of singer aliases. Views are inflated once per cell and cached in an ArtistVideoHolder set
 * as the tag. Every bind then rebuilds the artist text and reloads the image for the current
 * position. Items are the Video objects themselves, and ids are their positions.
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
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class ArtistVideoAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Video> videos;
	private ArtistVideoHolder holder;
	private LayoutInflater inflater;

	public ArtistVideoAdapter(Activity activity,
			ArrayList<Video> videos) {
		this.activity = activity;
		this.videos = videos;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Falls back to 0 when size() throws, for example on a null list, instead of crashing the
		// grid.
		try {
			return videos.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.custom_gridview_item_video_artist_detail, parent,
					false);
			// Only new cells get a holder, and recycled ones read it back from the tag, so
			// findViewById and typeface loading run once per cell.
			holder = new ArtistVideoHolder(this);

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imgvVideo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvVideo_Name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.tvArtist_Name);

			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			convertView.setTag(holder);
		} else {
			holder = (ArtistVideoHolder) convertView.getTag();
		}

		StringBuilder artistNames = new StringBuilder();
		// Index of the last singer, which gets no trailing ", ". With aliases X and Y this is 1,
		// producing "X, Y". An empty singer list gives -1 and an empty string.
		final int cachedSize = videos.get(position).getSingers().size() - 1;
		for (int i = 0; i < videos.get(position).getSingers().size(); i++) {
			if (i == cachedSize) {
				artistNames.append(videos.get(position).getSingers().get(i).getAlias());
			} else {
				artistNames.append(videos.get(position).getSingers().get(i)
						.getAlias() + ", ");
			}
		}

		final Video video = videos.get(position);

		// Requested size is 180 by 120 times AppState.downloadQuality. A quality of 2 appends
		// "&w=360&h=240", keeping a 3:2 shape.
		AppUtils.loadImage(activity, video.getCoverImage() + "&w="
				+ (AppState.downloadQuality * 180) + "&h="
				+ (AppState.downloadQuality * 120), holder.thumbnail);
		holder.nameView.setText(video.getName());
		holder.artistView.setText(artistNames.toString());

		return convertView;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Ignores null so the superclass only ever unregisters real observers.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
