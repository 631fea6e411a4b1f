/*
 * Plays the tapped ranking song. When online, it gives MainActivity.musicService the shared
 * AppState.playlistSongs and the tapped position, then opens PlayerActivity. Offline, it shows a
 * short toast instead.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class KoSongItemClickListener implements AdapterView.OnItemClickListener {
    final KoSongFragment fragment;

    KoSongItemClickListener(KoSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i,
                            long id) {

        if(AppUtils2.isNetworkConnected(fragment.activity)){

            // The new list is discarded at once; songs ends up referring to the shared
            // AppState.playlistSongs itself.
            ArrayList<Track> songs = new ArrayList<Track>();
            songs = AppState.playlistSongs;

            // The tapped row position is used directly as the index into that shared list.
            MainActivity.musicService.setCurrentIndex(i);
            MainActivity.musicService.setPlaylist(songs);

            Intent intent = new Intent(fragment.activity ,PlayerActivity.class);
            fragment.activity.startActivity(intent);

        } else {
            try {
                Toast.makeText(fragment.activity, fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            } catch(Exception e) {

            }
        }
    }
}
