/*
 * Deferred task that tells MainActivity's static music service to play the song at the position
 * captured when it was built.
 */
package net.alrebex.nhacso.adapter;

import net.alrebex.nhacso.activity.MainActivity;

class AlbumPositionRunnable implements Runnable {
  final AlbumHomeAdapter adapter;
  // Position of the song to play.
  private final int position;

  AlbumPositionRunnable(AlbumHomeAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void run() {
    MainActivity.musicService.playSong(position);

  }
}
