/*
 * Receives the track list from SongAdapter's load and hands it to MainActivity's music service.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class ResultHandler2 extends Handler {
    final SongAdapter adapter;

    ResultHandler2(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
        // A null result shows the failure toast and an empty list does nothing. A non-empty list
        // becomes the playlist, and when online adapter.playDelayed(0) is called. On every path
        // the progress bar is hidden one second later, which lets ItemClickListener start the next
        // load.
        if (msg.obj != null) {
            ArrayList list = (ArrayList) msg.obj;
            if (list.size() > 0) {
                MainActivity.musicService.setPlaylist(list);
                if (AppUtils2.isNetworkConnected(adapter.activity)) {
                    adapter.playDelayed(0);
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
            } catch (Exception e){}
        }
        (new Handler()).postDelayed(new HideProgressRunnable3(this), 1000);
    }
}
