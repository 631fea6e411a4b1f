/*
 * Applies one song search response to SearchSongFragment. A non-empty list is appended, shown, and
 * advances the shared page counter. An empty list leaves loading set, so scrolling stops
 * requesting. A null result changes nothing except the progress bar, which is hidden in every
 * case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Track;

class SearchSongHandler extends Handler {
    final SearchSongFragment fragment;

    SearchSongHandler(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            fragment.fetchedSongs = (ArrayList<Track>) message.obj;
            if (fragment.fetchedSongs.size() == 0) {
                fragment.loading = true;
            } else {
                fragment.songs.addAll(fragment.fetchedSongs);
                fragment.showSongs();
                SearchSongFragment.page += 1;
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
    }
}
