/*
 * Hides the cloud adapter's shared progress bar, reached through the load handler that posts it.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class PlaylistCloudHideRunnable implements Runnable {
    final PlaylistCloudLoadHandler handler;


    PlaylistCloudHideRunnable(PlaylistCloudLoadHandler playlistCloudLoadHandler) {
        this.handler = playlistCloudLoadHandler;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the bar's layout space, and once hidden, isShown is false, so
        // PlaylistCloudPlayListener starts a new load on the next click.
        this.handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
}
