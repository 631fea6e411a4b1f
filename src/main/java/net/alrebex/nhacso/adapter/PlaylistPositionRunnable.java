/*
 * Deferred task that tells MainActivity's static music service to play the song at the position
 * captured when it was built.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class PlaylistPositionRunnable implements Runnable {
  final PlaylistAdapter adapter;
  // Position of the song to play.
  private final int position;

  PlaylistPositionRunnable(PlaylistAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void run() {
    MainActivity.musicService.playSong(position);
  }
}
