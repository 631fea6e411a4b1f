/*
 * On click, calls playPrevious on the bound service, then onResult on PlayerActivity.sh.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class LoopClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    LoopClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity.musicService.playPrevious();
        PlayerActivity.sh.onResult();
    }
}
