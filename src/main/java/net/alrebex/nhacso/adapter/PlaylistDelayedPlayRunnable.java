/*
 * Deferred task that, when run, asks the static MainActivity music service to play the track at
 * the position fixed at construction.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlaylistDelayedPlayRunnable implements Runnable {
    final PlaylistDiscoverAdapter adapter;
    private final int position;

    PlaylistDelayedPlayRunnable(PlaylistDiscoverAdapter playlistDiscoverAdapter, int position) {
        this.adapter = playlistDiscoverAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        // The static service must already be set when this runs, or the call throws
        // NullPointerException.
        MainActivity.musicService.playSong(position);
    }
}
