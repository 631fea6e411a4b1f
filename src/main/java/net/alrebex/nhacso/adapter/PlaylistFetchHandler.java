/*
 * Receives the result of a playlist fetch for PlaylistDiscoverAdapter. A non-empty track list
 * becomes the music service's playlist, and when online, playback of index 0 is scheduled through
 * the adapter. A null result shows a failure toast. Every message schedules HideProgressRunnable
 * one second later.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistFetchHandler extends Handler {
    final PlaylistDiscoverAdapter adapter;

    PlaylistFetchHandler(PlaylistDiscoverAdapter playlistDiscoverAdapter) {
        this.adapter = playlistDiscoverAdapter;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.obj != null) {
            // msg.obj is cast unchecked, so the fetcher must send an ArrayList of Track; an empty
            // list sets nothing and shows no message.
            ArrayList<Track> songs = (ArrayList<Track>) msg.obj;
            if (songs.size() > 0) {

                MainActivity.musicService.setPlaylist(songs);

                // The playlist is set before this check, so when offline the new list stays in the
                // service but no playback is scheduled.
                if (AppUtils2.isNetworkConnected(adapter.activity)) {

                    adapter.playSongDelayed(0);

                } else {
                    try {
                        Toast.makeText(adapter.activity,
                                adapter.activity.getString(R.string
                                        .please_connect_internet), Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception e) {
                    }

                }

            }

        } else {
            try {
                Toast.makeText(adapter.activity,
                        adapter.activity.getString(R.string
                                .fail), Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
            }
        }


        // This runs for every outcome, including null and empty results.
        new Handler().postDelayed(new HideProgressRunnable(this), 1000);

    }
}
