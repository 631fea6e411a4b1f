/*
 * Grid adapter that shows Video objects as tiles with a name, singer names and a cover image. A
 * tile view and its SearchVideoHolder are created only when no recycled view arrives. Otherwise
 * the holder comes back from the view's tag, and all three views are rebound for the position.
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

public class SearchVideoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<Video> items;
	private SearchVideoHolder holder;

	public SearchVideoAdapter(Activity a, ArrayList<Video> data) {
		activity = a;
		items = data;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// A null items list makes size() throw; the catch turns that into a count of 0.
		int count = 0;
		try {
			count = items.size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			v = inflater.inflate(R.layout.search_grid_video_row, parent, false);
			holder = new SearchVideoHolder(this);

			holder.title = (TextView) v.findViewById(R.id.tvSearch_Video_Name);
			holder.artist = (TextView) v.findViewById(R.id.tvSearch_Video_Artist);
			holder.cover = (ImageView) v.findViewById(R.id.imgSearch_Video_Cover);

			holder.title.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artist.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			v.setTag(holder);
		} else {
			holder = (SearchVideoHolder) v.getTag();
		}

		/** Setting all values in listview */
		holder.title.setText(items.get(position).getName());
		holder.artist.setText(items.get(position).getSingerNames());
		// Video covers use a multiplier of 450 rather than the row adapters' 60, so an integer
		// downloadQuality of 2 gives &w=900&h=900.
		AppUtils.loadImage(activity, items.get(position).getCoverImage() + "&w=" + AppState.downloadQuality * 450 + "&h="
				+ AppState.downloadQuality * 450, holder.cover);
		return v;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is skipped rather than handed to BaseAdapter.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
