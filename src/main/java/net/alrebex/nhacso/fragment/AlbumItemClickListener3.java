/*
 * Switches the PlaylistFragment to a tapped related playlist. It takes that entry's id from
 * getSamePlaylist, scrolls back to the top, clears favoriteStore and reloads.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener3 implements AdapterView.OnItemClickListener {
    final PlaylistFragment fragment;

    AlbumItemClickListener3(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes getSamePlaylist directly, so the list's rows must follow
        // that list's order.
        fragment.playlistId = fragment.playlistDetail.getSamePlaylist().get(position).getId();
        fragment.scrollView.smoothScrollTo(0,0);
        fragment.favoriteStore.clear();
        fragment.loadPlaylist();
    }
}
