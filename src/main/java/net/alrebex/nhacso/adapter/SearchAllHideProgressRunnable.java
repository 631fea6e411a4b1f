/*
 * When run, hides the combined-search adapter's progress bar through its handler, and keeps the
 * bar's layout space.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class SearchAllHideProgressRunnable implements Runnable {
	final SearchAllHandler handler;
	
	SearchAllHideProgressRunnable(SearchAllHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.adapter.progressBar.setVisibility(View.INVISIBLE);				
	}
}
