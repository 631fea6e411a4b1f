/*
 * Lists videos from a search result as rows, showing at most five. getView inflates or reuses a
 * row and caches its views in a SearchAllHolder2 stored as the row's tag. It then fills in the
 * cover, a fixed "Video" kind label, the name and the singer names from the Video at that
 * position.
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

public class SearchAllAdapter3 extends BaseAdapter {

	private Activity activity;
	private ArrayList<Video> items;
	private LayoutInflater inflater;
	private SearchAllHolder2 holder;

	public SearchAllAdapter3(Activity activity, ArrayList<Video> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		try {
			// The row count is capped at five, so 8 items show 5 and 3 show 3. A null list throws
			// and yields 0.
			return items.size() > 5 ? 5 : items.size();
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		// Rows read items directly, so no item or id is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_search_all_item, parent,
					false);
			holder = new SearchAllHolder2(this);
			holder.nameView = (TextView) view.findViewById(R.id.tvall_Name);
			holder.lineView = view.findViewById(R.id.line_all_search);
			holder.artistView = (TextView) view.findViewById(R.id.tvall_Artist);
			holder.kindView = (TextView) view.findViewById(R.id.tvall_kind);
			holder.coverView = (ImageView) view.findViewById(R.id.imge_all);
			holder.nameView
					.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));
			holder.artistView
					.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.kindView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			view.setTag(holder);
		} else
			holder = (SearchAllHolder2) view.getTag();

		// Without parentheses, the first product still binds before string concatenation. Both
		// dimensions are therefore downloadQuality times 150, for example 300 for quality 2.
		AppUtils.loadImage(
				activity,
				items.get(position).getCoverImage() + "&w="
						+ AppState.downloadQuality * 150 + "&h="
						+ (AppState.downloadQuality * 150),
				holder.coverView);

		holder.kindView.setText("Video");

		holder.nameView.setText(items.get(position).getName());
		holder.artistView.setText(items.get(position).getSingerNames());

		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped instead of reaching the base class, which rejects null.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}

}
