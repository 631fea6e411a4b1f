/*
 * When a song row's more button is clicked, opens the song menu for the track at the stored
 * position in the adapter's items, passing false as the last argument.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class SongMoreClickListener2 implements View.OnClickListener {
	private final int position;
	final SearchSongAdapter adapter;

	SongMoreClickListener2(final SearchSongAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SongActions.showSongMenu(adapter.activity, v, adapter.items.get(position),false);

	}
}
