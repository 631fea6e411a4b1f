/*
 * List adapter that shows Track objects as song rows with a title, singers, a cover and a more
 * button. Rows are recycled through a SearchSongHolder kept in each view's tag. Every getView call
 * rebinds the texts and cover URL and attaches a new more-button listener tied to the current
 * position. SongMoreClickListener2 uses that position to look the track up in items when the
 * button is tapped.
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
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SearchSongAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so SongMoreClickListener2 can read the activity and the items list.
	 */
	Activity activity = null;
	ArrayList<Track> items = null;
	private SearchSongHolder holder;

	public SearchSongAdapter(Activity a, ArrayList<Track> data) {
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = a;
		items = data;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			v = inflater.inflate(R.layout.search_list_song_row, parent, false);
			holder = new SearchSongHolder();

			holder.nameView = (TextView) v.findViewById(R.id.tvTrack_Name);
			holder.titleView = (TextView) v.findViewById(R.id.tvTrack_Name);
			holder.artistView = (TextView) v.findViewById(R.id.tvTrack_Artist);

			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			holder.titleView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.cover = (ImageView) v.findViewById(R.id.imageViewCover);

			holder.moreButton = (ImageView) v.findViewById(R.id.btnTrack_More);

			v.setTag(holder);
		} else {
			holder = (SearchSongHolder) v.getTag();
		}

		/** Setting all values in listview */
		try {
			Track track = items.get(position);
			String name = track.getName();
			String singers = track.getSingerNames();
			holder.titleView.setText(name);

			// A singers value equal to the literal text "null" is shown as the updating string
			// instead.
			if (singers.equals("null")) {
				holder.artistView.setText(R.string.updating);
			} else {
				holder.artistView.setText(singers);
			}

			// An integer downloadQuality of 2 requests a cover with &w=120&h=120.
			AppUtils.loadImage(activity, track.getImageCover() + "&w=" + AppState.downloadQuality * 60 + "&h="
					+ AppState.downloadQuality * 60, holder.cover);

			// Setting a new listener here replaces the one a recycled view carried for its old
			// position.
			holder.moreButton.setOnClickListener(new SongMoreClickListener2(SearchSongAdapter.this,
					position));

		} catch (Exception e) {

		}
		return v;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
