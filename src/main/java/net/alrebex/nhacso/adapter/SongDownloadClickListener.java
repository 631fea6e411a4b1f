/*
 * Opens the song menu for the song at a fixed row of a SongClassifyAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class SongDownloadClickListener implements View.OnClickListener {

	final SongClassifyAdapter adapter;
	
	private final int position;
	
	SongDownloadClickListener(SongClassifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		// The song is looked up when the click happens, using the position captured at
		// construction.
		SongActions.showSongMenu(adapter.activity, view, adapter.songs.get(position), false);
	}
	
}
