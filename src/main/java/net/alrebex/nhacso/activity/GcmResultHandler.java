/*
 * Handler that stores the activity's registration id when a message carries Boolean true in obj. A
 * null obj or false leaves storage untouched. Any obj that is not a Boolean throws
 * ClassCastException.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

class GcmResultHandler extends Handler {
    final MainActivity activity;

    GcmResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            boolean sus = (Boolean) msg.obj;
            if (sus) {
                activity.storeRegistrationId(activity, activity.registrationId);
            }
        }
    }
}
