/*
 * Receives a page of search albums, appends it to the fragment's list, refreshes the grid and
 * advances the static page. It hides the progress bar in every case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Album;

class SearchLoadHandler extends Handler {
    final SearchAlbumFragment fragment;

    SearchLoadHandler(SearchAlbumFragment fragment){
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        if (message.obj != null) {
            fragment.fetchedAlbums = (ArrayList<Album>) message.obj;
            // An empty page leaves loading true, so no more pages are requested.
            if (fragment.fetchedAlbums.size() == 0) {
                fragment.loading = true;
            } else {
                fragment.albums.addAll(fragment.fetchedAlbums);
                fragment.showAlbums();
                // Incremented only after a non-empty page; after the first page, 1 becomes 2,
                // which lets the scroll listener request more.
                SearchAlbumFragment.page += 1;
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
    }
}
