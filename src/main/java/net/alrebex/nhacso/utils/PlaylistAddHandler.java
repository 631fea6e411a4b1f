/*
 * Handles the Boolean result of adding songs to a playlist. It shows a success or failure toast
 * and clears SongActions.isPending. On success it also drops the cached playlist and album lists
 * and the adapter, so they are fetched again. For any non-null reply the loader is dismissed and
 * the playlist dialog hidden; a null reply is ignored.
 */
package net.alrebex.nhacso.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.helper.LoadingHelper;

final class PlaylistAddHandler
  extends Handler
{
  private final LoadingHelper loader;
  private final Context context;

  PlaylistAddHandler(LoadingHelper loader, Context context)
  {
    this.loader = loader;
    this.context = context;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.obj != null) {
      try {
        if ((Boolean) msg.obj) {
          this.loader.dismiss();
          try {
            Toast.makeText(this.context, R.string.add_song_to_playlist_successful, Toast.LENGTH_SHORT).show();
          }
          catch (Exception e) {
          }
          AppState.albumList = null;
          AppState.playlists = null;
          SongActions.playlistAdapter = null;
          SongActions.isPending = false;
        } else {
          this.loader.dismiss();
          try {
            Toast.makeText(this.context, R.string.add_song_to_playlist_failed, Toast.LENGTH_SHORT).show();
          }
          catch (Exception e) {
          }
          SongActions.isPending = false;
        }
      } catch (Exception e) {
        this.loader.dismiss();
      }
      this.loader.dismiss();
      SongActions.playlistDialog.hide();
    }
  }
}
