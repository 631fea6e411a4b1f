/*
 * Handles the reply to a video like request. A true result clears AppState.selectedPlaylist; a
 * false, null or non-Boolean payload leaves it unchanged.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.utils.AppState;

class LikeResultHandler extends Handler {
	
	private final VideoLikeClickListener owner;
	
	LikeResultHandler(VideoLikeClickListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if(msg.obj != null) {
			try {
				boolean result = (Boolean) msg.obj;
				if(result) {
					AppState.selectedPlaylist = null;
				}
			} catch (Exception e) {
				
			}
		}
	}

}
