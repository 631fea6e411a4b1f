/*
 * Loads the tapped playlist from the user's playlist grid into this same fragment: it swaps
 * playlistId, scrolls to the top, shows favoriteStore and starts a new load; position i indexes
 * getPlaylistOfUser(), the list behind categoryGrid.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

class RelatedPlaylistClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PlaylistFragment host;

    RelatedPlaylistClickListener(PlaylistFragment host) {
        this.host = host;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        host.playlistId = host.playlistDetail.getPlaylistOfUser().get(i).getId();
        host.scrollView.smoothScrollTo(0, 0);
        host.favoriteStore.show();
        host.loadPlaylist();
    }
}
