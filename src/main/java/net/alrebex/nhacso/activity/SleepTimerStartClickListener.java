/*
 * On click, passes the minutes chosen in the timer dialog (pendingPosition) to the service's
 * loadCache and closes the dialog; nothing happens without a bound service.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class SleepTimerStartClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    SleepTimerStartClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerActivity.musicService != null) {
            PlayerActivity.musicService.loadCache(activity.pendingPosition);
            activity.dismissTimerDialog();
        }
    }
}
