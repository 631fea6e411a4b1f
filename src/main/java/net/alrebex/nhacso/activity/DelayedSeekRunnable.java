/*
 * When run, plays the song at a stored index through the bound service and refreshes progress and
 * the play/pause controls. It is skipped if the service is gone by then.
 */
package net.alrebex.nhacso.activity;

class DelayedSeekRunnable implements Runnable {
    final PlayerActivity activity;
    private final int position;

    DelayedSeekRunnable(PlayerActivity activity, int pos) {
        this.activity = activity;
        position = pos;
    }

    public void run() {
        if (PlayerActivity.musicService != null) {
            PlayerActivity.musicService.playSong(position);
            activity.refreshProgress();
            activity.updatePlayPauseButtons();
        }
    }
}
