/*
 * Handles the more button on PlayerSongAdapter rows by setting MainActivity.isSearchOpen and then
 * showing the SongActions song menu for the track at the stored position, with false as the last
 * argument.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.SongActions;

class SongMoreClickListener implements View.OnClickListener {
  private final int position;
  final PlayerSongAdapter adapter;

  SongMoreClickListener(PlayerSongAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    MainActivity.isSearchOpen = true;
    SongActions.showSongMenu(adapter.activity, v, adapter.songs.get(position), false);
  }
}
