/*
 * Handles a tap on a PlaylistFragment button by sharing the loaded playlist's share link as text
 * when the network is up. Otherwise it shows a long toast asking the user to connect.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppUtils2;

class AddToPlaylistClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    AddToPlaylistClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected(fragment.hostActivity)) {
            // Nothing happens until the playlist detail and its info have loaded.
            if (fragment.playlistDetail != null && fragment.playlistDetail.getInfoPlaylist() != null) {
                AppUtils2.shareText(fragment.hostActivity, fragment.playlistDetail.getInfoPlaylist().getLinkShare());
            }
        } else {
            // getString throws when the fragment is no longer attached, so any failure here just
            // drops the toast.
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_connect_internet), Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }
    }
}
