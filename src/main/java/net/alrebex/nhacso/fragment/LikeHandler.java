/*
 * Handles the result of a "like" request. A true result clears AppState.selectedPlaylist.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.utils.AppState;

class LikeHandler extends Handler {
	final LikeClickListener owner;

	LikeHandler(LikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				// A null or false result changes nothing. A result that is not a Boolean fails the
				// cast, and the exception is swallowed.
				if ((Boolean) msg.obj) {
					AppState.selectedPlaylist = null;
				}
			} catch (Exception e) {
			}
		}
	}
}
