/*
 * Stores the home data reply, or null when the message carries none, in AppState.selectedItem. It
 * then opens MainActivity and finishes the splash whether or not data arrived.
 */
package net.alrebex.nhacso.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.HomeResponse;
import net.alrebex.nhacso.utils.AppState;

class SplashUserHandler extends Handler {
    final SplashActivity activity;

    SplashUserHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            AppState.selectedItem = (HomeResponse) msg.obj;
        } else {
            AppState.selectedItem = null;
        }

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
