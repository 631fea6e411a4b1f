/*
 * Fills a list with at most five artist search results, each using the shared search-row layout.
 * getView inflates a new row only when no recycled view is given, stores its child views in a
 * holder set as the row's tag, and reads that holder back for recycled rows. It then loads a sized
 * cover image, sets the artist name and fills the two label lines with fixed text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.ArtistItem;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchArtistAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<ArtistItem> items;
	private LayoutInflater inflater;
	/**
	 * This field is reassigned on every getView call, so it only refers to the row currently being
	 * bound.
	 */
	private SearchArtistViewHolder viewHolder;

	public SearchArtistAdapter(Activity activity, ArrayList<ArtistItem> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int total = 0;
		try {
			// Limits the count to five, so 12 results show 5 rows and 3 results show 3. A null
			// list throws inside the try, which leaves the count at 0.
			total = (this.items.size() > 5) ? 5 : this.items.size();
		} catch (Exception e) {}
		return total;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return no item and no id, so callers cannot reach artists through
		// the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.fragment_search_all_item, parent, false);

			viewHolder = new SearchArtistViewHolder(this);

			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvall_Name);
			viewHolder.artistView = (TextView) convertView
					.findViewById(R.id.tvall_Artist);
			viewHolder.kindView = (TextView) convertView
					.findViewById(R.id.tvall_kind);
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.imge_all);
			viewHolder.playLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_play);
			// GONE takes the play area out of the row's layout, so it also uses no space.
			viewHolder.playLayout.setVisibility(View.GONE);
			viewHolder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			viewHolder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			viewHolder.kindView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchArtistViewHolder) convertView.getTag();
		}

		// The multiplication binds before the string concatenation, so a download quality of 2
		// appends "&w=300&h=300" directly after the stored cover address.
		int size = 150;
		String imgPath = items.get(position).getImageCover()
				+ "&w="
				+ size
				* AppState.downloadQuality
				+ "&h="
				+ size * AppState.downloadQuality;

		AppUtils.loadImage(activity, imgPath, viewHolder.coverView);
		// The kind and subtitle lines show fixed text, not item data.
		viewHolder.kindView.setText("Artist");
		viewHolder.nameView.setText(items.get(position).getName());
		viewHolder.artistView.setText("Ca s\u1ef9");
		return convertView;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}
}
