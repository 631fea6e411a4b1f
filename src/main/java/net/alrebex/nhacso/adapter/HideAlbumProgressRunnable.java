/*
 * Hides the progress bar of the adapter behind an AlbumLoadHandler2; INVISIBLE keeps the bar's
 * layout space.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class HideAlbumProgressRunnable implements Runnable {
    final AlbumLoadHandler2 handler;

    HideAlbumProgressRunnable(AlbumLoadHandler2 handler) {
    	this.handler = handler;
    }

    @Override public void run() {
    	handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
  }
