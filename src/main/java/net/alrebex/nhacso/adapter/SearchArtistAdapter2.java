/*
 * List adapter that turns a list of ArtistItem into artist rows, each with a name, a fixed singer
 * label and a cover image loaded by URL. getView inflates a row and a SearchArtistHolder only when
 * no recycled view is given. Otherwise it reuses the holder stored in the view's tag. Either way
 * it rebinds all three views for the current position.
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
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchArtistAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<ArtistItem> items;
	/**
	 * Points at the holder of the row bound last. It is reassigned on every getView call, so it
	 * carries no state from one row to the next.
	 */
	private SearchArtistHolder holder;

	public SearchArtistAdapter2(Activity a, ArrayList<ArtistItem> data) {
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
			v = inflater.inflate(R.layout.search_list_artist_row, parent, false);
			holder = new SearchArtistHolder(this);

			holder.name = (TextView) v.findViewById(R.id.tvSearch_Artist_Name);
			holder.info = (TextView) v.findViewById(R.id.tvSearch_Artist_Info);
			holder.cover = (ImageView) v.findViewById(R.id.imgSearch_Artist_Cover);

			holder.name.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.info.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			v.setTag(holder);
		} else {
			holder = (SearchArtistHolder) v.getTag();
		}

		/** Setting all values in listview */
		holder.name.setText(items.get(position).getName());
		holder.info.setText(activity.getString(R.string.singer));
		// Cover size scales with AppState.downloadQuality: an integer quality of 2 appends
		// &w=120&h=120 to the image URL.
		AppUtils.loadImage(activity, items.get(position).getImageCover() + "&w=" + AppState.downloadQuality * 60 + "&h="
				+ AppState.downloadQuality * 60, holder.cover);
		return v;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
