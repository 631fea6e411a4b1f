/*
 * On a tap, hands the adapter's whole track list to the static music service, selects the tapped
 * index, then opens PlayerActivity.
 */
package net.alrebex.nhacso.adapter;

import android.content.Intent;
import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

class SongPlayClickListener implements View.OnClickListener {

	final SongClassifyAdapter adapter;
	
	private final int position;
	
	SongPlayClickListener(SongClassifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
		// The playlist is set before the index so the index refers to this list; tapping row 3
		// makes songs.get(3) the current track.
		MainActivity.musicService.setPlaylist(adapter.songs);
		MainActivity.musicService.setCurrentIndex(position);
		
		Intent i = new Intent(adapter.activity, PlayerActivity.class);
		adapter.activity.startActivity(i);
	}
	
}
