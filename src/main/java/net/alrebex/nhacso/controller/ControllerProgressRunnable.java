/*
 * Progress tick for VideoController: updates the bar and the times, then reposts itself while the
 * controls show, no drag is active and the player is playing.
 */
package net.alrebex.nhacso.controller;

class ControllerProgressRunnable implements Runnable {

    final VideoController controller;

    ControllerProgressRunnable(VideoController videoController) {
        controller = videoController;
    }

    @Override
    public void run() {
        int position = controller.updateProgress();
        if (controller.showing && !controller.dragging && controller.player != null && controller.player.isPlaying2()) {
            // Waits until the next whole second of playback; for example, position 2350 gives a
            // delay of 650 ms.
            controller.handler.postDelayed(this, 1000 - (position % 1000));
        }
    }
}
