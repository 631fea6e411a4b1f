/*
 * Array adapter for quick search suggestions. It keeps its own items list, and getCount, getItem
 * and getView all read that list instead of the base adapter's storage. getFilter hands out a new
 * SearchFilter bound to this adapter on every call. Each row shows a cover, a name, a second line
 * and the capitalized object type. The second line is the creator for playlist entries and the
 * singer names otherwise. Every row gets its own click listener carrying its position.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.QuickSearchApi;
import net.alrebex.nhacso.model2.Song;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchAdapter extends ArrayAdapter<Song> implements Filterable {

	Activity activity;
	ArrayList<Song> items;
	QuickSearchApi searchApi;
	private LayoutInflater inflater;

	public SearchAdapter(Activity activity, int resource) {
		// getView always inflates fragment_search_all_item, whatever resource is passed here.
		super(activity, resource);
		this.activity = activity;
		this.items = new ArrayList<Song>();
		this.searchApi = new QuickSearchApi();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// items is set in the constructor. The catch returns 0 only if some other code sets it to
		// null.
		try {
			return items.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Song getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		// A new filter object is returned on every call, and SearchTextWatcher calls this for each
		// non-blank change.
		return new SearchFilter(this);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view skips only the inflation. Fonts, image, texts and listener are all bound
		// again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_search_all_item, parent, false);
		}
		ImageView coverView = (ImageView) view.findViewById(R.id.imge_all);
		TextView nameView = (TextView) view.findViewById(R.id.tvall_Name);
		TextView artistView = (TextView) view.findViewById(R.id.tvall_Artist);
		TextView kindView = (TextView) view.findViewById(R.id.tvall_kind);
		nameView.setTypeface(AppUtils.getBoldTypeface(activity.getAssets()));
		artistView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
		kindView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));

		Song song = items.get(position);
		// The requested size is downloadQuality times 150 on each side. For example, quality 2
		// appends &w=300&h=300.
		AppUtils.loadImage(activity, song.getImageCover() + "&w=" + AppState.downloadQuality * 150
				+ "&h=" + AppState.downloadQuality * 150, coverView);
		nameView.setText(song.getName());
		// Calling equals on the literal means a null object type falls through to the singer names
		// instead of throwing.
		artistView.setText("playlist".equals(song.getObjectType()) ? song.getUserCreatedName() : song.getSingerNames());
		kindView.setText(AppUtils.capitalize(song.getObjectType()));

		// A new listener is set on every bind, so a recycled view carries its current position
		// rather than an old one.
		view.setOnClickListener(new SearchResultClickListener(this, position));
		return view;
	}
}
