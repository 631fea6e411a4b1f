/*
 * Opens the song action menu for the song at a fixed row position, anchored at the tapped view,
 * reading the adapter's songs list at tap time.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class ClassifySongMenuListener implements View.OnClickListener {
	final ClassifySongAdapter adapter;
	private final int position;

	ClassifySongMenuListener(ClassifySongAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SongActions.showSongMenu(adapter.activity, v, adapter.songs.get(position), false);
	}

}
