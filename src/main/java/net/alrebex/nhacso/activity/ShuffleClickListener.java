/*
 * Toggles shuffle on the service's static flags and mirrors it on the player buttons. Enabling
 * shuffle also clears repeat-one, the mirror of RepeatOneClickListener, so these listeners do not
 * leave both on.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

import net.alrebex.nhacso.service.MusicService;

class ShuffleClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    ShuffleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MusicService.shuffle) {
            MusicService.repeatOne = false;
            MusicService.shuffle = true;
            activity.repeatButton.setSelected(MusicService.repeatOne);
            activity.shuffleButton.setSelected(true);
        } else {
            MusicService.shuffle = false;
            activity.shuffleButton.setSelected(MusicService.shuffle);
        }
    }
}
