/*
 * On click, calls resumePlayback on the bound service, then refreshes the player's progress and
 * play/pause buttons.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    NextClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity.musicService.resumePlayback();
        activity.refreshProgress();
        activity.updatePlayPauseButtons();
    }
}
