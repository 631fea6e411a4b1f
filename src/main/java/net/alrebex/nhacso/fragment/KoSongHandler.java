/*
 * Takes a ranking response for KoSongFragment, stores its tracks in AppState.playlistSongs and
 * refreshes the list. It then hides the progress bar whether or not data arrived. Failures in
 * either step are swallowed.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.alrebex.nhacso.model.SongDataResponse;
import net.alrebex.nhacso.utils.AppState;

class KoSongHandler extends Handler {
    final KoSongFragment fragment;

    KoSongHandler(KoSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                AppState.playlistSongs = ((SongDataResponse) msg.obj).getData();
                fragment.refreshAdapter();
            } catch (Exception e) {

            }
        }

        try {
            fragment.progressBar.setVisibility(View.GONE);
        } catch(Exception ee) {

        }
    }
}
