/*
 * Click handler for the full screen button: asks VideoController to switch the player's full
 * screen mode, then shows the controls and restarts their 3 second hide timer.
 */
package net.alrebex.nhacso.controller;

import android.view.View;

class ControllerFullScreenClickListener implements View.OnClickListener {

    final VideoController controller;

    ControllerFullScreenClickListener(VideoController videoController) {
        controller = videoController;
    }

    @Override
    public void onClick(View v) {
        controller.toggleFullScreen();
        controller.show(VideoController.DEFAULT_TIMEOUT);
    }
}
