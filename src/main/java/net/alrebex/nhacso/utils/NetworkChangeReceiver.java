/*
 * Forwards each connectivity broadcast to AppState.networkHandler as a Message whose obj is the
 * current Boolean connection state.
 */
package net.alrebex.nhacso.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Broadcast receiver for network connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
    Message message = Message.obtain();
    message.obj = Boolean.valueOf(AppState.isNetworkConnected(context));
    // Skipped once resetState() has nulled the handler.
    if (AppState.networkHandler != null)
      AppState.networkHandler.sendMessage(message);
	}
}
