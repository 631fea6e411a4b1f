/*
 * Handles row clicks for CloudSongAdapter by giving MainActivity.musicService the tapped position
 * and the adapter's whole song list, then starting PlayerActivity. The same steps run whether or
 * not the mp3Url file exists, and any exception is swallowed.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;

import java.io.File;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

class SongClickListener implements View.OnClickListener {
	final CloudSongAdapter adapter;
	private final int position;

	SongClickListener(CloudSongAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			if (new File(adapter.songs.get(position).getMp3Url()).exists()) {			
				// The index is set first and the playlist second, and both are set before
				// PlayerActivity is started.
				MainActivity.musicService.setCurrentIndex(position);
				MainActivity.musicService.setPlaylist(adapter.songs);
				Intent iPlayer = new Intent(adapter.activity, PlayerActivity.class);
				adapter.activity.startActivity(iPlayer);
			} else {
				MainActivity.musicService.setCurrentIndex(position);
				MainActivity.musicService.setPlaylist(adapter.songs);
				Intent iPlayer = new Intent(adapter.activity, PlayerActivity.class);
				adapter.activity.startActivity(iPlayer);
			}
		} catch (Exception e) {
		}
	}
}
