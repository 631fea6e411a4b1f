/*
 * Posted by bindPlaylist with a 100 ms delay, it makes the song list, song grid and category grid
 * visible together.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class DelayedShowRunnable2 implements Runnable {
    final PlaylistFragment host;

    DelayedShowRunnable2(PlaylistFragment host) {
        this.host = host;
    }

    public void run() {
        host.songGrid.setVisibility(View.VISIBLE);
        host.categoryGrid.setVisibility(View.VISIBLE);
        host.songList.setVisibility(View.VISIBLE);
    }
}
