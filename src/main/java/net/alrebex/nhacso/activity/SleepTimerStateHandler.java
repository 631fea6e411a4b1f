/*
 * Updates the player's timer button from SleepTimer.remainingMinutes when a message carries
 * Boolean true. Null or false messages leave it unchanged.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.utils.SleepTimer;

class SleepTimerStateHandler extends Handler {
    final PlayerActivity activity;

    SleepTimerStateHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            boolean bool = (Boolean) msg.obj;
            if (bool) {
                // Update sleep timer button state
                if (activity.timerButton != null) {
                    // Positive minutes select the button and zero clears it, as in
                    // SleepTimerDismissListener.
                    if (SleepTimer.remainingMinutes > 0) {
                        activity.timerButton.setSelected(true);
                    } else {
                        activity.timerButton.setSelected(false);
                    }
                }
            }
        }
    }
}
