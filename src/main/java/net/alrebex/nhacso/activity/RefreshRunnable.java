/*
 * Runnable that calls the activity's updateProgress each time it runs, ready to post on a Handler.
 */
package net.alrebex.nhacso.activity;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
