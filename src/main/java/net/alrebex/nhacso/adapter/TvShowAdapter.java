/*
 * Binds a list of TvShow objects to rows of fragment_tv_show_item. A new row is inflated once, its
 * title set in bold and its category in the regular typeface, and its views cached in a
 * TvShowHolder kept as the view's tag. Each getView call loads a cover sized 200 by 160 times
 * AppState.downloadQuality, then sets the show's name and type.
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
import net.alrebex.nhacso.model.TvShow;
import net.alrebex.nhacso.utils.AppUtils;

public class TvShowAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<TvShow> items;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call; it only refers to the row being bound at that moment.
	 */
	private TvShowHolder holder;

	public TvShowAdapter(Activity activity, ArrayList<TvShow> items) {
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
		// Positions are not mapped to shows here, so callers must index their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// attachToRoot is false because the AdapterView adds the row itself.
			view = inflater
					.inflate(R.layout.fragment_tv_show_item, parent, false);
			holder = new TvShowHolder(this);
			holder.coverView = (ImageView) view.findViewById(R.id.item_video_image);
			holder.titleView = (TextView) view.findViewById(R.id.item_video_title);
			holder.categoryView = (TextView) view.findViewById(R.id.item_video_category);
			holder.titleView
					.setTypeface(net.alrebex.nhacso.utils.AppUtils.getBoldTypeface(activity.getAssets()));
			holder.categoryView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			// The tag lets recycled rows skip lookup and typeface setup.
			view.setTag(holder);
		} else
			holder = (TvShowHolder) view.getTag();

		// The "&" suffixes assume the cover URL already has a query string; with downloadQuality 2
		// this appends "&w=400&h=320".
		net.alrebex.nhacso.utils.AppUtils
				.loadImage(activity,
						items.get(position).getImageCover()
								+ "&w="
								+ (net.alrebex.nhacso.utils.AppState.downloadQuality * 200)
								+ "&h="
								+ (net.alrebex.nhacso.utils.AppState.downloadQuality * 160),
						holder.coverView);

		holder.titleView.setText(items.get(position).getName());
		holder.categoryView.setText(items.get(position).getType());

		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored instead of being passed to the base class.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

}
