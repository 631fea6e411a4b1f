/*
 * Binds a list of Video objects to rows of fragment_video_home_item. Each new row caches its
 * image, title and artist views in a VideoHomeHolder kept as the view's tag. Every getView call
 * loads a cover sized 100 by 80 times AppState.downloadQuality, then sets the singer names and
 * video name, with no custom typefaces.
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

public class VideoHomeAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<Video> items;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call and only meaningful during that call.
	 */
	private VideoHomeHolder holder;

	public VideoHomeAdapter(Activity activity, ArrayList<Video> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null items list throws here and is reported as zero rows.
		try {
			return items.size();
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		// Positions are not mapped to videos here, so callers must index their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_video_home_item, parent,
					false);
			holder = new VideoHomeHolder(this);
			holder.coverView = (ImageView) view.findViewById(R.id.item_imgPicture);
			holder.titleView = (TextView) view.findViewById(R.id.item_txtName);
			holder.artistView = (TextView) view.findViewById(R.id.item_txtartist);
			// Recycled rows reuse this tag and skip the view lookups.
			view.setTag(holder);
		} else

			holder = (VideoHomeHolder) view.getTag();

		// Width and height are appended with "&", so the cover URL needs an existing query string;
		// downloadQuality 3 gives "&w=300&h=240".
		AppUtils.loadImage(
				activity,	
				items.get(position).getCoverImage() + "&w="
						+ (AppState.downloadQuality * 100) + "&h="
						+ (AppState.downloadQuality * 80), holder.coverView);

		holder.artistView.setText(items.get(position).getSingerNames());
		holder.titleView.setText(items.get(position).getName());

		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored instead of being passed to the base class.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

}
