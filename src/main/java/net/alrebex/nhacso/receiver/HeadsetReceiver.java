/*
 * Handles headset plug broadcasts: it records the plugged state, the device name and whether a
 * microphone is present, and tells a HeadsetStateListener "ON" or "OFF" on each plug event.
 */
package net.alrebex.nhacso.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {

    private boolean plugged = false;
    private String name = null;
    private boolean microphone = false;
    private HeadsetStateListener callback;

    public HeadsetReceiver() {

    }

    public void setName(String s) {
        name = s;
    }

    public void setCallback(HeadsetStateListener l) {
        callback = l;
    }

    public void setPlugged(boolean p) {
        plugged = p;
    }

    public void setMicrophone(boolean p) {
        microphone = p;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // A missing "state" extra reads as 0 and counts as unplugged; any positive value
            // counts as plugged.
            int state = intent.getIntExtra("state", 0);

            if (state > 0) {
                setPlugged(true);
                callback.onState("ON");

            } else {
                setPlugged(false);
                callback.onState("OFF");
            }

            // Name and microphone are stored only after the callback has run. The microphone flag
            // is true only when the extra equals 1.
            setName(intent.getStringExtra("name"));
            setMicrophone(intent.getIntExtra("microphone", 0) == 1);
        }
    }
}
