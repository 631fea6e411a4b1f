/*
 * Handles the result of a playlist save, where a Boolean in msg.obj says whether it succeeded.
 * Success clears the form, drops the cached playlists and albums, resets the cloud playlist page
 * index to 1 and leaves the screen, while failure shows an error toast.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;

class PlaylistSaveHandler2 extends Handler {

    final PlaylistBuilder fragment;

    PlaylistSaveHandler2(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void handleMessage(Message msg) {
        // A null result is ignored and leaves the progress dialog showing.
        if (msg.obj != null) {
            try {
                fragment.created = (Boolean) msg.obj;
                if (fragment.created) {
                    fragment.progress.hide();
                    try {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.successful_playlist), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    fragment.name_playlist.setText("");
                    fragment.description_playlist.setText("");
                    AppState.playlists = null;
                    AppState.albumList = null;
                    MyCloudPlaylistFragment.pageIndex = 1;
                    fragment.getActivity().onBackPressed();
                } else {
                    fragment.progress.hide();
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.failed_playlist), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
            }
            // Reached even when the cast or a UI call throws.
            fragment.progress.hide();
        }
    }
}
