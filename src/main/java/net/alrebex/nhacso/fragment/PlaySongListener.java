/*
 * Plays the current category's songs from the first track: it hands AppState.mediaPlayer's song
 * list to the music service and opens the player screen.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppState;

class PlaySongListener implements View.OnClickListener {
	final ClassifyDetailFragment fragment;

	PlaySongListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	public void onClick(View v) {
		// Index 0 makes playback start at the first song of the category's list.
		MainActivity.musicService.setCurrentIndex(0);
		MainActivity.musicService
				.setPlaylist(AppState.mediaPlayer.getListSong());
		Intent playerIntent = new Intent(fragment.getActivity(),
				PlayerActivity.class);
		fragment.getActivity().startActivity(playerIntent);
	}
}
