/*
 * Runnable that plays the song at its stored position through the music service held statically by
 * MainActivity.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class AlbumOpenRunnable implements Runnable {

	final AlbumDetailAdapter adapter;
	
	private final int position;
	
	AlbumOpenRunnable(AlbumDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		MainActivity.musicService.playSong(position);
	}
	
}
