/*
 * Downloads every song of the PlaylistFragment's loaded playlist as mp3 when online and logged in.
 * An empty user id shows the login dialog instead. Offline, a short toast asks the user to
 * connect.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;
import net.alrebex.nhacso.utils.SongActions;

class DownloadClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    DownloadClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(fragment.hostActivity)) {
            // An empty user id is taken as not logged in; getUserId must not return null here.
            if (fragment.loginStore.getUserId().equals("")) {
                DialogHelper.showLoginDialog(fragment.getActivity());
            } else {
                // Does nothing until the playlist detail has loaded a non-empty song list.
                if (fragment.playlistDetail != null && fragment.playlistDetail.getSongOfPlaylist() != null && fragment.playlistDetail.getSongOfPlaylist().size() > 0) {
                    SongActions.downloadSongs(fragment.hostActivity, fragment.playlistDetail.getSongOfPlaylist(), "mp3", 1, false);
                }
            }
        } else {
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch(Exception e) {

            }
        }
    }
}
