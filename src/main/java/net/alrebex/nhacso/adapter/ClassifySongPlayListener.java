/*
 * Starts playback from a tapped row of the classified song list. It gives the shared music service
 * the row position as the current index and the adapter's whole song list as the playlist, then
 * opens the player screen from the adapter's activity.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

class ClassifySongPlayListener implements View.OnClickListener {
		final ClassifySongAdapter adapter;
		private final int position;

	ClassifySongPlayListener(ClassifySongAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}
		
        @Override
		public void onClick(View v) {
        	MainActivity.musicService.setCurrentIndex(position);
            MainActivity.musicService.setPlaylist(adapter.songs);
            Intent intent = new Intent(adapter.activity, PlayerActivity.class);
            adapter.activity.startActivity(intent);
        }
}
