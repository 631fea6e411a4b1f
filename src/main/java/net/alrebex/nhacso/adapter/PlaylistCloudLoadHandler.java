/*
 * Receives the result of a cloud playlist load. A non-empty track list replaces the music
 * service's playlist and, when online, calls the adapter's scrollToPosition(0); a null result
 * shows a failure toast. Every message ends by posting a PlaylistCloudHideRunnable one second
 * later to hide the progress bar.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistCloudLoadHandler extends Handler {
    final PlaylistCloudAdapter adapter;

    PlaylistCloudLoadHandler(PlaylistCloudAdapter playlistCloudAdapter) {
        this.adapter = playlistCloudAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            ArrayList tracks = (ArrayList) message.obj;
            // An empty list changes nothing, but the progress bar is still hidden below.
            if (tracks.size() > 0) {
                MainActivity.musicService.setPlaylist(tracks);
                if (AppUtils2.isNetworkConnected(adapter.activity)) {
                    adapter.scrollToPosition(0);
                } else {
                    try {
                        Toast.makeText(adapter.activity, adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            try {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.fail), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }

        (new Handler()).postDelayed(new PlaylistCloudHideRunnable(this), 1000);
    }
}
