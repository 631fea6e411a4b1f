/*
 * When the timer dialog closes, selects the timer button if SleepTimer still has minutes remaining
 * and clears it otherwise.
 */
package net.alrebex.nhacso.activity;

import android.content.DialogInterface;

import net.alrebex.nhacso.utils.SleepTimer;

class SleepTimerDismissListener implements DialogInterface.OnDismissListener {
    final PlayerActivity activity;

    SleepTimerDismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Update sleep timer button state
        if (activity.timerButton != null) {
            // Zero or negative minutes count as no timer.
            if (SleepTimer.remainingMinutes > 0) {
                activity.timerButton.setSelected(true);
            } else {
                activity.timerButton.setSelected(false);
            }
        }
    }
}
