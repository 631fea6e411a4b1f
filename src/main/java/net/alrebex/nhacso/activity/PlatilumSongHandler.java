/*
 * Stores refreshed user data as the global AppState settings, saves it as JSON in preferences and
 * rebinds the user info on PlatilumActivity. A null payload is ignored.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class PlatilumSongHandler extends Handler {
    final PlatilumActivity activity;

    PlatilumSongHandler(PlatilumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.obj != null) {
                AppState.settings = (Voucher) msg.obj;

                // A failure while saving is ignored, so the screen still refreshes from the
                // in-memory copy.
                try {
                    activity.preferences.saveUser(AppUtils.userToJson(AppState.settings));
                } catch (Exception e) {
                }

                activity.bindUserInfo();
            }
        } catch (Exception e) {
        }
    }
}
