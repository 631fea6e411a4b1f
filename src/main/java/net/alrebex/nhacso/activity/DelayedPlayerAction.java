/*
 * Runnable that plays a fixed playlist index on the static music service and then refreshes the
 * activity's progress. It does nothing while the service reference is null.
 */
package net.alrebex.nhacso.activity;

class DelayedPlayerAction implements Runnable {
    final MainActivity activity;
    private final int songIndex;

    DelayedPlayerAction(MainActivity activity, int songIndex) {
        this.activity = activity;
        this.songIndex = songIndex;
    }

    @Override
    public void run() {
        if (MainActivity.musicService != null) {
            MainActivity.musicService.playSong(songIndex);
            activity.updateProgress();
        }
    }
}
