/*
 * Handles the result of a song-list load. A non-empty list becomes the music service's playlist
 * and, if the network is connected, playback starts at once through the adapter; otherwise a toast
 * asks for internet. A null payload shows a failure toast. Every message ends by scheduling
 * HideAlbumProgressRunnable to hide the adapter's progress bar one second later.
 */
package net.alrebex.nhacso.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class AlbumLoadHandler2 extends Handler {
  final AlbumHomeAdapter adapter;

  AlbumLoadHandler2(AlbumHomeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void handleMessage(Message msg) {
    if (msg.obj != null) {
      final ArrayList songs = (ArrayList) msg.obj;
      // An empty list shows nothing and only leads to the progress bar being hidden.
      if (songs.size() > 0) {
    	  MainActivity.musicService.setPlaylist(songs);
  	    			  
        if (AppUtils2.isNetworkConnected(adapter.activity)) {
        	adapter.playDelayed(0);
        } else {
        	// Exceptions from the toast are swallowed so the progress bar is still scheduled to
        	// hide.
        	try {
    			Toast.makeText(
    				adapter.	activity,
    				adapter.activity.getString(R.string.please_connect_internet),
    					Toast.LENGTH_SHORT).show();
    		} catch (Exception e) {
    		}
        }
      }
    } else {
    	try {
			Toast.makeText(adapter.activity,adapter. activity.getString(R.string.fail),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
    }

    // Hide the progress bar after 1 sec.
    new Handler().postDelayed(new HideAlbumProgressRunnable(this), 1 * 1000);
  }
}
