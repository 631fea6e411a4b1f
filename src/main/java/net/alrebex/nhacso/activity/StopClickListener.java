/*
 * Click listener that pauses the static music service when one exists, then refreshes the play and
 * pause buttons and removes pending progress updates.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    StopClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayerActivity.musicService != null) {
            try {
                PlayerActivity.musicService.pausePlayback();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // These run even when musicService is null or the pause was interrupted.
        activity.updatePlayPauseButtons();
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
