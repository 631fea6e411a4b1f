/*
 * List adapter that shows tracks as rows of song name, comma-joined singer names and a more
 * button. getView inflates a row only when no recycled view is given, caching its views in a
 * SongArtistViewHolder stored as the view's tag. It then fills the row from the songs list. The
 * more button gets a SongArtistClickListener, which reads this adapter's activity and songs fields
 * to open the song menu.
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
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils;

public class SongArtistDetailAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Track> songs;
	private LayoutInflater inflater;
	private SongArtistViewHolder holder;

	public SongArtistDetailAdapter(Activity activity, int layout, ArrayList<Track> songs) {
		this.activity = activity;
		this.songs = songs;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int size;
		// A null song list makes size() throw; the catch turns that into an empty list.
		try {
			size = songs.size();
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
			convertView = inflater.inflate(
					R.layout.custom_listview_item_song_artist_detail, parent,
					false);

			holder = new SongArtistViewHolder(this);
			holder.artistNameView = (TextView) convertView
					.findViewById(R.id.tvArtist_Name);
			holder.songNameView = (TextView) convertView
					.findViewById(R.id.tvSong_Name);

			holder.songNameView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistNameView.setTypeface(AppUtils.getLightTypeface(activity
					.getAssets()));

			holder.moreButton = (ImageButton) convertView
					.findViewById(R.id.imgArtistVNSong);

			convertView.setTag(holder);
		} else {
			holder = (SongArtistViewHolder) convertView.getTag();
		}

		StringBuilder artistName = new StringBuilder();
		holder.songNameView.setText(songs.get(position).getName().trim());
		// Names are joined with a bare comma and no space, and none follows the last, so singers A
		// and B give "A,B".
		for (int i = 0; i < songs.get(position).getSingers().size(); i++) {
			if (i == songs.get(position).getSingers().size() - 1)
				artistName.append(songs.get(position).getSingers().get(i).getName()
						.trim());
			else {
				artistName.append(songs.get(position).getSingers().get(i).getName()
						.trim()
						+ ",");
			}

		}
		holder.artistNameView.setText(artistName.toString());

		// A new listener is set on each bind, so a recycled row's button refers to its current
		// position.
		holder.moreButton.setOnClickListener(new SongArtistClickListener(this,position));

		return convertView;
	}


	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped rather than passed to the base class's unregister call.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
