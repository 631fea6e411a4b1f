/*
 * Plays the PlaylistFragment's whole loaded playlist from its first song. When online with a
 * non-empty song list, it gives musicService index 0 and the list, then opens PlayerActivity. With
 * no songs nothing happens; offline, a short toast asks the user to connect.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class PlayAllClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlayAllClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(fragment.getActivity())) {
            // Guards against a tap before the playlist detail and its songs have loaded.
            if (fragment.playlistDetail != null && fragment.playlistDetail.getSongOfPlaylist() != null && fragment.playlistDetail.getSongOfPlaylist().size() > 0 ) {

                MainActivity.musicService.setCurrentIndex(0);
                MainActivity.musicService.setPlaylist(fragment.playlistDetail.getSongOfPlaylist());

                // The player is started from hostActivity, while the network check above uses
                // getActivity.
                Intent intent = new Intent(fragment.hostActivity ,PlayerActivity.class);
                fragment.hostActivity.startActivity(intent);
            }
        } else {
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch(Exception e) {

            }
        }
    }
}
