/*
 * When run, plays the track at the stored index of the music service's current playlist, so that
 * playlist must be set before the post fires.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlaylistHomeScrollRunnable implements Runnable {
    final PlaylistHomeAdapter adapter;
    private final int position;

    PlaylistHomeScrollRunnable(PlaylistHomeAdapter playlistHomeAdapter, int position) {
        this.adapter = playlistHomeAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        MainActivity.musicService.playSong(this.position);
    }
}
