/*
 * On click, calls playNext on the bound service, then onResult on PlayerActivity.sh.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayPauseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity.musicService.playNext();
        PlayerActivity.sh.onResult();
    }
}
