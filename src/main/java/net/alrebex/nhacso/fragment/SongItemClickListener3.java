/*
 * Starts playback of the tapped song. It passes the position and the shared songs list to
 * MainActivity's music service and then opens PlayerActivity.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

class SongItemClickListener3 implements AdapterView.OnItemClickListener {
    final MyCloudSongFragment fragment;

    SongItemClickListener3(MyCloudSongFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The mp3 url is checked as a local file path, but both branches then run the same steps,
        // so playback starts whether or not the file exists.
        File file = new File(MyCloudSongFragment.songs.get(position).getMp3Url());
        if (file.exists()) {
            try {
                // position indexes MyCloudSongFragment.songs, so that list must match what the
                // adapter shows. The index is set before the playlist. Any exception, such as a
                // null music service, is silently ignored and the player does not open.
                MainActivity.musicService.setCurrentIndex(position);

                MainActivity.musicService.setPlaylist(MyCloudSongFragment.songs);

                Intent intent = new Intent(fragment.getActivity(),
                        PlayerActivity.class);
                fragment.getActivity().startActivity(intent);

            } catch (Exception e) {
            }

        } else {

                try {
                    MainActivity.musicService.setCurrentIndex(position);

                    MainActivity.musicService.setPlaylist(MyCloudSongFragment.songs);

                    Intent intent = new Intent(fragment.getActivity(),
                            PlayerActivity.class);
                    fragment.getActivity().startActivity(intent);

                } catch (Exception e) {
                }

        }

    }
}
