/*
 * Handles the result of an album track lookup delivered as a Message. A non-empty track list
 * becomes the shared music service's playlist, and playback starts through the adapter if a
 * network is connected; otherwise a toast asks the user to connect. A null payload shows a failure
 * toast.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class SearchAlbumHandler extends Handler {
	final SearchAlbumAdapter adapter;
	
	SearchAlbumHandler(SearchAlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			ArrayList trackItems = (ArrayList) msg.obj;
			// An empty list changes nothing and shows no toast.
			if (trackItems.size() > 0) {
				MainActivity.musicService.setPlaylist(trackItems);
				if (AppUtils2.isNetworkConnected(adapter.activity)) {
					// play service
					adapter.playItemDelayed(0);
				} else {
					try {
						Toast.makeText(
								adapter.activity,
								adapter.activity.getString(R.string.please_connect_internet),
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {}
				}
			}
		} else {
			try {
				Toast.makeText(adapter.activity, adapter.activity.getString(R.string.fail),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {}
		}
		
		// This runs on every path, so the progress bar is hidden one second after any result,
		// including a failure.
		new Handler().postDelayed(new SearchAlbumHideProgressRunnable(SearchAlbumHandler.this), 1000);
	}
}
