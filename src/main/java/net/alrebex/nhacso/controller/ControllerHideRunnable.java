/*
 * Posted with a delay by VideoController.show; when it runs, it hides the controls.
 */
package net.alrebex.nhacso.controller;

class ControllerHideRunnable implements Runnable {

    final VideoController controller;

    ControllerHideRunnable(VideoController videoController) {
        controller = videoController;
    }

    @Override
    public void run() {
        controller.hide();
    }
}
