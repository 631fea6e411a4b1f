/*
 * Stores a playlist index at construction and, when run, tells the shared music service to play
 * that index of its current playlist.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class SearchAlbumPlayRunnable implements Runnable {
	final SearchAlbumAdapter adapter;
	private final int position;
	
	SearchAlbumPlayRunnable(SearchAlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void run() {
		MainActivity.musicService.playSong(position);
	}
}
