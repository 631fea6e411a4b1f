/*
 * Clears AppState.selectedPlaylist when a message carries Boolean true. Null or false leaves it as
 * it is. Any other object fails the cast, and that failure is swallowed.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.utils.AppState;

class ClearCacheHandlerAlt extends Handler {
    final LikeButtonClickListener owner;

    ClearCacheHandlerAlt(LikeButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            if (message.obj != null && (boolean) message.obj) {
                AppState.selectedPlaylist = null;
            }
        } catch (Exception e) {

        }
    }
}
