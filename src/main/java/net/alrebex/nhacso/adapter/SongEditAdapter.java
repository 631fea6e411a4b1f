/*
 * Editable track list adapter whose rows show a 1-based number, song name, singer names, cover
 * image and delete button. getView reuses recycled rows through a SongEditViewHolder kept in the
 * view's tag. Each delete button's SongDeleteClickListener removes that row's track from the songs
 * list and notifies this adapter. All rows are then rebound with new numbers and positions.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class SongEditAdapter extends BaseAdapter {

	ArrayList<Track> songs;
	private Activity activity;
	private LayoutInflater inflater;
	private SongEditViewHolder holder;

	public SongEditAdapter(Activity activity, ArrayList<Track> songs) {
		this.activity = activity;
		this.songs = songs;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the same list object the adapter uses, not a copy, so deletions made in the list
	 * show up for callers.
	 */
	public ArrayList<Track> getSongs() {
        return this.songs;
    }

	@Override
	public int getCount() {
		int size;
		// A null list makes size() throw; the catch reports zero rows.
		try {
			size = this.songs.size();
		} catch (Exception e) {
			size = 0;
		}
		return size;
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
			convertView = inflater
					.inflate(R.layout.fragment_song_edit_item, parent, false);

			holder = new SongEditViewHolder(this);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.imageViewCover);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvSongName);
			holder.aliasView = (TextView) convertView
					.findViewById(R.id.tvSingerAlias);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.textViewNumber);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.img_delete_song);
			holder.layoutLeft = (RelativeLayout) convertView
					.findViewById(R.id.layout_left);

			holder.nameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));

			holder.aliasView.setTypeface(AppUtils.getLightTypeface(activity
					.getAssets()));

			convertView.setTag(holder);
		} else {
			holder = (SongEditViewHolder) convertView.getTag();
		}

		// Numbers are position + 1, so the first row shows 1.
		holder.numberView.setText(String.valueOf(position + 1));
		holder.nameView.setText(this.songs.get(position).getName().trim());
		holder.aliasView.setText(this.songs.get(position).getSingerNames());

		holder.deleteButton.setOnClickListener(new SongDeleteClickListener(this, position));

		// Width and height scale with AppState.downloadQuality; a quality of 2 requests
		// &w=300&h=300. The appended text starts with '&', so the cover URL must already carry a
		// query string.
		AppUtils.loadImage(this.activity,
				this.songs.get(position).getImageCover() + "&w="
						+ (AppState.downloadQuality * 150) + "&h="
						+ (AppState.downloadQuality * 150), holder.coverImage);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped instead of being passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
