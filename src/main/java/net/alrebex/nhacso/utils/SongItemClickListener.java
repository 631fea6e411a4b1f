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

  SongItemClickListener(Activity paramActivity, ArrayList paramArrayList)
  {
    this.activity = paramActivity;
    this.songs = paramArrayList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View paramView, int position, long id)
  {
    SongActions.playlistDialog.hide();
    SongActions.addSongsToPlaylist(AppState.playlists.get(position).getId(), AppState.settings.getId(), this.activity, this.songs);
  }
}
