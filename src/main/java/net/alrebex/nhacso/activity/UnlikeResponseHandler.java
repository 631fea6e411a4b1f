/*
 * Handles the reply to an unlike request. A Boolean true clears AppState.selectedPlaylist, while
 * false, null or a non-Boolean payload changes nothing.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.utils.AppState;

class UnlikeResponseHandler extends Handler {
    final LikeClickListener listener;

    UnlikeResponseHandler(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                boolean sus = (Boolean) msg.obj;
                if (sus) {
                    AppState.selectedPlaylist = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
