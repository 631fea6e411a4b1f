/*
 * Stores a playlist index and, when run, tells the shared music service to play that index of its
 * current playlist.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class SearchAllPlayRunnable implements Runnable {
	final SearchAllAdapter adapter;
	private final int position;
	
	SearchAllPlayRunnable(SearchAllAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		MainActivity.musicService.playSong(position);
	}
}
