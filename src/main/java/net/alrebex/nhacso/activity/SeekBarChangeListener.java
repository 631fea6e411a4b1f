/*
 * Seeks playback when the user drags the player's seek bar and updates the elapsed-time label.
 */
package net.alrebex.nhacso.activity;

import net.alrebex.nhacso.discreteseekbar.DiscreteSeekBar;
import net.alrebex.nhacso.discreteseekbar.SeekBarListener;

class SeekBarChangeListener implements SeekBarListener {
    final PlayerActivity activity;

    SeekBarChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Only user-driven changes seek; updates with fromUser false, such as ones set from code,
        // are ignored.
        if (fromUser && PlayerActivity.musicService != null) {
            PlayerActivity.musicService.seekTo(value);
            activity.startTimeText.setText(activity.formatTime(value));
        }
    }
}
