/*
 * Click handler for the play/pause button: toggles playback, then shows the controls and restarts
 * their 3 second hide timer.
 */
package net.alrebex.nhacso.controller;

import android.view.View;

class ControllerPauseClickListener implements View.OnClickListener {

    final VideoController controller;

    ControllerPauseClickListener(VideoController videoController) {
        controller = videoController;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayPause();
        controller.show(VideoController.DEFAULT_TIMEOUT);
    }
}
