/*
 * Opens the song action menu for the song at a fixed row position, anchored at the tapped view and
 * read from the adapter's songs list at tap time.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class SongHomeMenuListener implements View.OnClickListener {
	final SongHomeAdapter adapter;
	private final int position;

	SongHomeMenuListener(SongHomeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SongActions.showSongMenu(adapter.activity, v, adapter.songs.get(position), false);
	}
}
