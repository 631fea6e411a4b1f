/*
 * Runnable that, when run, tells the static MainActivity.musicService to play the song at the
 * position given at construction.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlayPositionRunnable implements Runnable {
	private final int position;
	final SearchAllAdapter2 adapter;

	PlayPositionRunnable(final SearchAllAdapter2 adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		MainActivity.musicService.playSong(position);

	}
}
