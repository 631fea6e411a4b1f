/*
 * Plays the PlaylistFragment's song list from the tapped row. Offline, a long toast asks the user
 * to connect. Online with a loaded non-empty list, musicService gets the tapped position and the
 * list, then PlayerActivity opens.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistItemClickListener3 implements AdapterView.OnItemClickListener {
    final PlaylistFragment fragment;

    PlaylistItemClickListener3(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (!AppUtils2.isNetworkConnected(fragment.getActivity())) {
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_connect_internet), Toast.LENGTH_LONG).show();
            } catch(Exception e) {

            }
        } else {
            if (fragment.playlistDetail != null && fragment.playlistDetail.getSongOfPlaylist() != null && fragment.playlistDetail.getSongOfPlaylist().size() > 0 ) {

                // Position i indexes getSongOfPlaylist directly, so the list view's rows must map
                // one to one onto that list.
                MainActivity.musicService.setCurrentIndex(i);
                MainActivity.musicService.setPlaylist(fragment.playlistDetail.getSongOfPlaylist());

                Intent intent = new Intent(fragment.hostActivity ,PlayerActivity.class);
                fragment.hostActivity.startActivity(intent);
            }
        }
    }
}
