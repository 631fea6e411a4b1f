/*
 * Runnable that tells the shared music service in MainActivity to play the song at the index
 * captured at construction.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlayDelayedRunnable implements Runnable {
    private final int position;
    final SongAdapter adapter;

    PlayDelayedRunnable(SongAdapter songAdapter, int i) {
        this.adapter = songAdapter;
        this.position = i;
    }

    @Override
    public void run() {
        MainActivity.musicService.playSong(position);
    }
}
