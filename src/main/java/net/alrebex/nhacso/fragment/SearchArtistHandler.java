/*
 * Applies one artist search response to SearchArtistFragment. A non-empty list is appended, shown,
 * and advances the shared page counter. An empty list leaves loading set, so scrolling stops
 * requesting. A null result changes nothing except the progress bar, which is hidden in every
 * case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.ArtistItem;

class SearchArtistHandler extends Handler {
    final SearchArtistFragment fragment;

    SearchArtistHandler(SearchArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            fragment.fetchedArtists = (ArrayList<ArtistItem>) message.obj;
            if (fragment.fetchedArtists.size() == 0) {
                fragment.loading = true;
            } else {
                fragment.artists.addAll(fragment.fetchedArtists);
                fragment.showArtists();
                SearchArtistFragment.page += 1;
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
    }
}
