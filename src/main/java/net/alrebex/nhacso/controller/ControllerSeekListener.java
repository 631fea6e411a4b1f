/*
 * Drives seeking from the VideoController bar. A drag holds the controls up and stops the progress
 * tick, each move seeks the player, and release restores the normal timeout.
 */
package net.alrebex.nhacso.controller;

import android.widget.SeekBar;

class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VideoController controller;

    ControllerSeekListener(VideoController videoController) {
        controller = videoController;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // An hour-long timeout keeps the controls up. The dragging flag stops updateProgress from
        // moving the thumb under the finger.
        controller.show(3600000);
        controller.dragging = true;
        controller.handler.removeCallbacks(controller.progressRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || controller.player == null) {
            return;
        }
        // Progress is in thousandths of the duration, so 250 of a 200000 ms video seeks to 50000.
        // The long product avoids int overflow on long videos.
        int position = (int) ((long) controller.player.getDuration2() * progress / 1000L);
        controller.player.seekTo2(position);
        controller.currentTime.setText(VideoController.formatTime(position));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before refresh so that updateProgress runs again.
        controller.dragging = false;
        controller.refresh();
        controller.show(VideoController.DEFAULT_TIMEOUT);
    }
}
