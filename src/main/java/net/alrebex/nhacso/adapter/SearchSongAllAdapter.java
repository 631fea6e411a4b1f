/*
 * Binds up to five track search results, each row showing the track name and singer names in the
 * app's regular and light typefaces, with a divider line. Rows are built once and then reused
 * through the SearchSongAllHolder kept as each view's tag.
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
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchSongAllAdapter extends BaseAdapter {

	private SearchSongAllHolder holder;

	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<Track> items;
	public SearchSongAllAdapter(Activity activity, ArrayList<Track> items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Caps the list at five: 2 tracks give 2, 9 give 5, and a null list yields 0.
		int count = 0;
		try {
			count = 5;
			if(items.size()  <= 5)
				count = items.size();
		} catch (Exception e) {
			count = 0;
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

		if (v == null) {
			v = inflater.inflate(R.layout.fragment_search_song_all_item, parent,
					false);
			holder = new SearchSongAllHolder(this);

			holder.nameView = (TextView) v.findViewById(R.id.tvsong_Name);
			holder.divider = v.findViewById(R.id.line_song_search);
			holder.artistView = (TextView) v.findViewById(R.id.tvsong_Artist);
			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			holder.cover = (ImageView) v.findViewById(R.id.imgLisSongSearch);

			v.setTag(holder);
		} else {
			holder = (SearchSongAllHolder) v.getTag();
		}
		// Position 4 is the fifth and last row the cap allows, so every earlier row has its
		// divider made visible.
		if(position != 4)
			holder.divider.setVisibility(View.VISIBLE);

		holder.nameView.setText(items.get(position).getName());
		holder.artistView.setText(items.get(position).getSingerNames());
		return v;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped, since the base adapter rejects null.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
