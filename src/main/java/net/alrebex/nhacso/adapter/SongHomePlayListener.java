/*
 * Starts playback from a tapped ranked row. The shared music service first gets the adapter's
 * whole song list and then the row position as the current index, and then the player screen is
 * opened.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

class SongHomePlayListener implements View.OnClickListener {
	final SongHomeAdapter adapter;
	private final int position;

	SongHomePlayListener(SongHomeAdapter adapter, int position2) {
		this.adapter = adapter;
		this.position = position2;
	}

	@Override
	public void onClick(View v) {
		MainActivity.musicService.setPlaylist(adapter.songs);
		MainActivity.musicService.setCurrentIndex(position);
		Intent intent = new Intent(adapter.activity, PlayerActivity.class);
		adapter.activity.startActivity(intent);
	}
}
