/*
 * Swipe-to-refresh handler that reloads the current playlistId; PlaylistDetailHandler then stops
 * the spinner and rebuilds the adapters.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PlaylistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlaylistFragment host;

    PlaylistRefreshListener(PlaylistFragment host) {
        this.host = host;
    }

    public void onRefresh() {
        host.loadPlaylist();
    }
}
