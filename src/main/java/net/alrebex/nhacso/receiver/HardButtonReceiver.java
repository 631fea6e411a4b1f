/*
 * Receives media-button broadcasts and forwards next, previous and headset-hook presses to a
 * single static MediaKeyListener. Only key-up events are forwarded, so each press reaches the
 * listener once; key-down events and other key codes are dropped.
 */
package net.alrebex.nhacso.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

public class HardButtonReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance the system creates shares the listener given to
     * setListener. It must be set before a handled key arrives, because onReceive calls it without
     * a null check.
     */
    private static MediaKeyListener listener;


    public HardButtonReceiver() {

    }

    public static void setListener(MediaKeyListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (KeyEvent.ACTION_UP == event.getAction()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Log.e("headsetdemo", "HeadsetExample: KEYCODE_MEDIA_NEXT");
                    listener.onMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Log.e("headsetdemo", "HeadsetExample: KEYCODE_MEDIA_PREVIOUS");
                    listener.onMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    Log.e("headsetdemo", "HeadsetExample: KEYCODE_HEADSETHOOK");
                    listener.onMediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
                    break;
            }
        }
    }
}
