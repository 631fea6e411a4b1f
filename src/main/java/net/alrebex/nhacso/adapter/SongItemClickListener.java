/*
 * Click handler fixed to one row position that opens the song menu for the song at that index in
 * the adapter's items list, passing false as the last flag.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class SongItemClickListener implements View.OnClickListener {
	final SongRankingAdapter adapter;
	private final int position;

	SongItemClickListener(SongRankingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public void onClick(View v)
	{
		SongActions.showSongMenu(adapter.activity,v,adapter.items.get(position),false);
	}
}
