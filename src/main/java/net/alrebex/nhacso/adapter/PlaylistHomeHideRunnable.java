/*
 * Hides the home adapter's shared progress bar, reached through the load handler that posts it;
 * INVISIBLE keeps its space in the layout.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class PlaylistHomeHideRunnable implements Runnable {
    final PlaylistHomeLoadHandler handler;


    PlaylistHomeHideRunnable(PlaylistHomeLoadHandler playlistHomeLoadHandler) {
        this.handler = playlistHomeLoadHandler;
    }

    @Override
    public void run() {
        this.handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
}
