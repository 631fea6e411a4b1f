/*
 * Runnable that hides the progress bar of its handler's adapter by setting it invisible.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class ProgressHideRunnable implements Runnable {

	final AlbumLoadHandler owner;
	
	ProgressHideRunnable(AlbumLoadHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.adapter.progressBar.setVisibility(View.INVISIBLE);
	}

}
