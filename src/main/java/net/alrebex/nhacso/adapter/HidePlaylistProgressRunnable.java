/*
 * Hides the progress bar of the adapter held by a PlaylistLoadHandler, using INVISIBLE so the bar
 * keeps its layout space.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class HidePlaylistProgressRunnable implements Runnable {
    final PlaylistLoadHandler handler;

    HidePlaylistProgressRunnable(PlaylistLoadHandler handler) {
    	this.handler = handler;
    }

    @Override public void run() {
    	handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
  }
