/*
 * Runs the delete action for a downloaded song in a CloudSongAdapter list. It first checks the
 * song's mp3Url path on disk, and a missing file ends with a notDeleteSong toast. Otherwise it
 * applies the same id guard as the cloud delete: on success it removes the database row and the
 * file and reloads CloudSongFragment, and on failure it shows notDeleteSongPlay. The dialog is
 * dismissed on every path.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.utils.AppState;

class DeleteOnDeviceListener implements View.OnClickListener {
  final CloudSongAdapter adapter;
  private final int position;

  DeleteOnDeviceListener(CloudSongAdapter cloudSongAdapter, int position) {
    this.adapter = cloudSongAdapter;
    this.position = position;
  }

  @Override
  public void onClick(final View arg0) {
    boolean isExists = new File(adapter.songs.get(position).getMp3Url()).exists();
    if (!isExists) {
      // Toast failures are swallowed so that dismissDialog below is still reached.
      try {
        Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.notDeleteSong),
            Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
      }
    } else {
      // The song's id and AppState.currentKeyword must both be non-null and must differ ignoring
      // case.
      if (AppState.currentKeyword != null
          && adapter.songs.get(position).getId() != null
          && !AppState.currentKeyword.equalsIgnoreCase(adapter.songs.get(position).getId())) {
        adapter.dbHelper = new DataLoader(adapter.activity);
        int songId = Integer.parseInt(adapter.songs.get(position).getId());
        adapter.dbHelper.deleteSong(songId);

        adapter.deleteFile(adapter.songs.get(position).getMp3Url());
        try {
          // The fragment is reloaded instead of the adapter's list being edited, and a failure
          // here is only logged.
          net.alrebex.nhacso.fragment.CloudSongFragment.reload();
        } catch (Exception e) {
          e.printStackTrace();
        }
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

    }

    adapter.dismissDialog();
  }

}
