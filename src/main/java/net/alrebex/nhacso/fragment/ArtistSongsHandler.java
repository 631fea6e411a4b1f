/*
 * Folds one page of track results into ArtistSongsFragment's state. It hides the progress bar,
 * then either appends the tracks and advances the page counter or marks the list as exhausted, and
 * always asks the fragment to refresh its adapter.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Track;

class ArtistSongsHandler extends Handler {
    final ArtistSongsFragment fragment;

    ArtistSongsHandler(ArtistSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.progressBar.setVisibility(View.GONE);
        if (msg.obj != null) {
            ArrayList<Track> newSongs = (ArrayList<Track>) msg.obj;
            // An empty page and a null result both set noMoreData, so the fragment stops
            // requesting further pages.
            if (newSongs.size() == 0) {
                fragment.noMoreData = true;
            } else {
                fragment.songs.addAll(newSongs);
                fragment.page++;
            }
        } else {
            fragment.noMoreData = true;
        }
        try {
            fragment.refreshAdapter();
        } catch (Exception e) {
        }
    }
}
