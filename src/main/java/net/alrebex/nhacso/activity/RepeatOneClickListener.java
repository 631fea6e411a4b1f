/*
 * Toggles repeat-one on the service's static flags and mirrors it on the player buttons. Turning
 * repeat-one on also turns shuffle off, so this listener never leaves both on.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

import net.alrebex.nhacso.service.MusicService;

class RepeatOneClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    RepeatOneClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MusicService.repeatOne) {
            MusicService.repeatOne = true;
            MusicService.shuffle = false;
            activity.repeatButton.setSelected(true);
            activity.shuffleButton.setSelected(MusicService.shuffle);
        } else {
            MusicService.repeatOne = false;
            activity.repeatButton.setSelected(MusicService.repeatOne);
        }
    }
}
