/*
 * When run, hides the album adapter's progress bar through the handler that created it, and keeps
 * the bar's layout space.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class SearchAlbumHideProgressRunnable implements Runnable {
	final SearchAlbumHandler handler;
	
	SearchAlbumHideProgressRunnable(SearchAlbumHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.adapter.progressBar.setVisibility(View.INVISIBLE);				
	}
}
