/*
 * Task that hides the adapter's progress bar, reached through its PlaylistFetchHandler; INVISIBLE
 * keeps the bar's layout space reserved.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable{
    final PlaylistFetchHandler handler;

    HideProgressRunnable(PlaylistFetchHandler playlistFetchHandler) {
        this.handler = playlistFetchHandler;
    }

    @Override
    public void run() {
        handler.adapter.progressBar.setVisibility(View.INVISIBLE);
    }
}
