/*
 * When run, plays the track at the stored index of the music service's current playlist, so that
 * playlist must be set before this runs.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlaylistCloudScrollRunnable implements Runnable {
    private final int position;
    final PlaylistCloudAdapter adapter;

    PlaylistCloudScrollRunnable(PlaylistCloudAdapter playlistCloudAdapter, int position) {
        this.adapter = playlistCloudAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        MainActivity.musicService.playSong(this.position);
    }
}
