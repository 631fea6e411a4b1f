/*
 * Runs the delete action for a song in a CloudSongAdapter list. If the guard passes, it removes
 * the song's database row and file, calls cloudDb.checkFavorite with the user and song ids, and
 * drops matching entries from AppState.songQueue. It then removes the row from
 * CloudSongFragment.songs and refreshes the adapter. If the guard fails, it only shows a refusal
 * toast. The dialog is dismissed either way.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.fragment.CloudSongFragment;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class DeleteFromCloudListener implements View.OnClickListener {
  private final int position;
  final CloudSongAdapter adapter;

  DeleteFromCloudListener(CloudSongAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View arg0) {
    // Deletion goes ahead only when AppState.currentKeyword and the song id are both non-null and
    // differ ignoring case; for example, a keyword of "12" blocks deleting song "12".
    if (AppState.currentKeyword != null && adapter.songs.get(position).getId() != null
        && !AppState.currentKeyword.equalsIgnoreCase(adapter.songs.get(position).getId())) {
      adapter.dbHelper = new DataLoader(adapter.activity);
      // Ids must be numeric strings, because parseInt throws on anything else and that exception
      // is not caught here.
      int songId = Integer.parseInt(adapter.songs.get(position).getId());
      adapter.dbHelper.deleteSong(songId);
      adapter.deleteFile(adapter.songs.get(position).getMp3Url());

      {
        try {
          adapter.cloudDb.checkFavorite(
              Integer.parseInt(AppState.settings.getId()),
              Integer.parseInt(adapter.songs.get(position).getId()));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } 
      try {
        // Each queue entry whose id equals the song id, ignoring case, is removed. Any exception
        // from the queue is swallowed so the delete still finishes.
        for (int i = 0; i < AppState.songQueue.size(); i++) {
          if (AppState.songQueue.get(i).getId()
              .equalsIgnoreCase(adapter.songs.get(position).getId())) {
            AppState.songQueue.remove(i);
          }
        }
      } catch (Exception e) {
      }

      // Every lookup of the song at this position happens above, before the row is removed.
      CloudSongFragment.songs.remove(position);
      adapter.notifyDataSetChanged();

      try {
        Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.deleteSong),
            Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
      }
    } else
      try {
        Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.notDeleteSongPlay),
            Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
      }

    adapter.dismissDialog();

  }
}
