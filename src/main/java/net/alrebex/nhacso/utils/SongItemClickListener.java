/*
 * Hides the playlist picker and adds the songs to the playlist in the clicked row, passing that
 * playlist's id and the user id from AppState.settings.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Adds the songs to the playlist clicked in the playlist picker.
 */
final class SongItemClickListener
  implements AdapterView.OnItemClickListener
{
  private final Activity activity;
  private final ArrayList songs;

  SongItemClickListener(Activity activity, ArrayList songs)
  {
    this.activity = activity;
    this.songs = songs;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    SongActions.playlistDialog.hide();
    // position indexes AppState.playlists directly, so the adapter rows must follow that list's
    // order.
    SongActions.addSongsToPlaylist(AppState.playlists.get(position).getId(), AppState.settings.getId(), this.activity, this.songs);
  }
}
