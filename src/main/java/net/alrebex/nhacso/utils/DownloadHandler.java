/*
 * Handles the server reply for a single song. It either announces that the song is already stored,
 * or removes a stale file or database row and starts a DLService download, then appends the song
 * to DLService.downloadQueue. The reply's id list is only checked for null and is not matched
 * against the song. Whenever msg.obj is set the loading dialog is dismissed, and a null obj shows
 * a failure toast instead.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import net.alrebex.nhacso.model.IntListResponse;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.service.DLService;
import net.alrebex.nhacso.helper.LoadingHelper;

final class DownloadHandler
  extends Handler
{
  private final File file;
  private final DataLoader database;
  private final String songId;
  private final Activity activity;
  private final String songName;
  private final String url;
  private final Track song;
  private final String extension;
  private final LoadingHelper loader;

  DownloadHandler(File file, DataLoader db, String songId, Activity activity, String songName, String url, Track song, String extension, LoadingHelper loader)
  {
    this.file = file;
    this.database = db;
    this.songId = songId;
    this.activity = activity;
    this.songName = songName;
    this.url = url;
    this.song = song;
    this.extension = extension;
    this.loader = loader;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.obj != null) {
      IntListResponse response = (IntListResponse)msg.obj;
      if (response.getData() != null) {
        try {
          // The song counts as downloaded only when both the file and a database row exist.
          if ((this.file.exists()) && (this.database.countBySongId(this.songId) > 0)) {
            try {
              Toast.makeText(this.activity, "Bài hát " + this.songName + " đã được download", Toast.LENGTH_LONG).show();  }
            catch (Exception e){}
          }
          else
          {
            if (this.file.exists())
              this.file.delete();
            if (this.database.countBySongId(this.songId) > 0) {
              // A non-numeric songId makes parseInt throw, and the catch then skips the queue add
              // below.
              this.database.deleteSong(Integer.parseInt(this.songId));
            }
            DownloadLauncher.startDownloadToDefaultPath(this.activity, this.url, this.song, this.extension);
          }
          // Queued in both branches.
          DLService.downloadQueue.add(this.song);

          AppState.advertisement = null;
        } catch (Exception e) {
        }
      }
      this.loader.dismiss();
    }
    else {
      try {
        Toast.makeText(this.activity, "Loading data's failed!", Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
      }
      this.loader.dismiss();
    }
  }
}
