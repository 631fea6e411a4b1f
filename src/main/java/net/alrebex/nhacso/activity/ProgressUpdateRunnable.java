/*
 * Refreshes the player's progress display each time it is run or posted.
 */
package net.alrebex.nhacso.activity;

class ProgressUpdateRunnable implements Runnable {
    final PlayerActivity activity;

    ProgressUpdateRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshProgress();
    }
}
