/*
 * When run, hides the playlist search adapter's progress bar through its handler, and keeps the
 * bar's layout space in the row.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class SearchPlaylistHideProgressRunnable implements Runnable {
	final SearchPlaylistHandler handler; 
	
	SearchPlaylistHideProgressRunnable(SearchPlaylistHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.adapter.progressBar.setVisibility(View.INVISIBLE);				
	}
}
