/*
 * On click, calls clearCache on the bound service and closes the timer dialog; does nothing while
 * no service is bound.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    ResumeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerActivity.musicService != null) {
            PlayerActivity.musicService.clearCache();
            activity.dismissTimerDialog();
        }
    }
}
