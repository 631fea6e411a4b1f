/*
 * Lists videos in rows with a thumbnail, name and singer names. getView inflates a row on first
 * use and keeps a VideoClassifyHolder in its tag. Each bind then loads a thumbnail sized by the
 * download quality setting and sets the texts. getItem returns null, so videos can't be read back
 * through the adapter.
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

public class VideoClassifyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Video> videos;
	/**
	 * Holder for the most recently bound row, shared across getView calls.
	 */
	private VideoClassifyHolder holder;
	private LayoutInflater inflater;

	public VideoClassifyAdapter(Activity activity,
			ArrayList<Video> videos) {
		this.activity = activity;
		this.videos = videos;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null video list throws inside size() and is reported as zero rows.
		try {
			return videos.size();
		} catch (Exception e) {
			return 0;
		}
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
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_classify_all_item_video, parent, false);
			holder = new VideoClassifyHolder(this);

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.item_imgPicture);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_txtName);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.item_txtartist);

			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			// Recycled views return here through getTag, skipping the lookups and typeface setup.
			convertView.setTag(holder);
		} else {
			holder = (VideoClassifyHolder) convertView.getTag();
		}

		final Video video = videos.get(position);

		// Width and height parameters scale with AppState.downloadQuality; a quality of 2 requests
		// w=300 and h=260. Because '&' is appended directly, the cover URL has to already contain
		// a query part.
		AppUtils.loadImage(activity, video.getCoverImage() + "&w="
				+ (AppState.downloadQuality * 150) + "&h="
				+ (AppState.downloadQuality * 130), holder.thumbnail);
		holder.nameView.setText(video.getName());
		holder.artistView.setText(video.getSingerNames());

		return convertView;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
