/*
 * Renders the player's track list. Each row shows a one-based number, the title, an artist line
 * and a more button, and the row at MusicService.currentIndex gets a translucent dark background.
 * Rows are recycled through a PlayerSongViewHolder stored as the view tag. Each bind attaches a
 * fresh SongMoreClickListener that opens the song menu for that position.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppUtils;

public class PlayerSongAdapter extends ArrayAdapter<Track> {
	Activity activity = null;
	ArrayList<Track> songs = null;
	private PlayerSongViewHolder holder;
	private LayoutInflater inflater;

	public PlayerSongAdapter(Activity context, int textViewResourceId,
			List<Track> objects) {
		super(context, textViewResourceId, objects);
		activity = context;
		// This is a copy of the given list, and getView and SongMoreClickListener read tracks from
		// it, so later changes to the original list do not reach them.
		songs = new ArrayList<Track>(objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout, looks up its views once, sets their typefaces and stores
		// the holder as the tag, so recycled rows skip this work.
		if (convertView == null) {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.player_list_song_row,
					parent, false);
			holder = new PlayerSongViewHolder(this);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tvPlayer_STT);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvPlayer_Track_Name);
			holder.artistView = (TextView) convertView
					.findViewById(R.id.tvPlayer_Track_Artist);
			holder.moreButton = (ImageButton) convertView
					.findViewById(R.id.btnPlayer_Track_More);

			holder.numberView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.titleView.setTypeface(AppUtils.getRegularTypeface(activity.getAssets()));
			holder.artistView.setTypeface(AppUtils.getLightTypeface(activity.getAssets()));
			convertView.setTag(holder);
		} else {
			holder = (PlayerSongViewHolder) convertView.getTag();
		}
		// Position 0 shows as "1".
		holder.numberView.setText(position + 1 + "");
		if (songs.get(position).getName() != null)
			holder.titleView.setText(songs.get(position).getName().trim());

		// Tracks whose mp3Url contains "nsdata" show getSinger directly and hide the more button.
		if (songs.get(position).getMp3Url().contains("nsdata")) {
			holder.artistView.setText(songs.get(position).getSinger());
			holder.moreButton.setVisibility(View.INVISIBLE);
		} else {
			// The artist line is filled in steps: first the updating placeholder, then
			// getSingerNames when present, and last getSinger when non-empty, so a non-empty
			// singer wins over the singer names.
			holder.artistView.setText(R.string.updating);
			if (songs.get(position).getSingerNames() != null) {
				holder.artistView.setText(songs.get(position).getSingerNames()
						.trim());
				holder.moreButton.setVisibility(View.VISIBLE);
			}
			if (songs.get(position).getSinger() != null
					&& !songs.get(position).getSinger().equals("")) {
				holder.artistView
						.setText(songs.get(position).getSinger().trim());
			}
		}
		// The background is set on every bind because a recycled row may have been the highlighted
		// one; #33000000 is black at low alpha.
		if (position == MusicService.currentIndex)
			convertView.setBackgroundColor(Color.parseColor("#33000000"));
		else
			convertView.setBackgroundColor(Color.TRANSPARENT);
		holder.moreButton.setOnClickListener(new SongMoreClickListener(this,
				position));

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
