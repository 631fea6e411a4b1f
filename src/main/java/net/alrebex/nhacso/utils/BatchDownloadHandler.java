/*
 * Receives the server's list of permitted song ids for a batch download and starts downloads for
 * the matching tracks. Each match gets a quality-specific URL and a local path under nsdata on
 * external storage. It is then either reported as already downloaded, or its stale file and
 * database entries are removed before DownloadLauncher starts DLService. Every processed track is
 * appended to DLService.downloadQueue, and the loading dialog is dismissed whether or not a reply
 * object arrived.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import net.alrebex.nhacso.model.IntListResponse;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.service.DLService;
import net.alrebex.nhacso.helper.LoadingHelper;

/**
 * Handles batch download responses: filters songs by returned IDs and downloads them.
 */
final class BatchDownloadHandler
  extends Handler
{
  private final ArrayList songs;
  private final int quality;
  private final String extension;
  private final DataLoader database;
  private final Activity activity;
  private final LoadingHelper loader;

  BatchDownloadHandler(ArrayList songs, int quality, String extension, DataLoader database, Activity activity, LoadingHelper loader)
  {
    this.songs = songs;
    this.quality = quality;
    this.extension = extension;
    this.database = database;
    this.activity = activity;
    this.loader = loader;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.obj != null) {
      IntListResponse response = (IntListResponse)msg.obj;
      if (response.getData() != null)
      {
        // Keeps a song when its id equals, ignoring case, the string form of any returned id. Ids
        // 12 and 34 checked against data [34] keep only 34, and a repeated id in the data adds the
        // song again.
        ArrayList allowed = new ArrayList();
        for (int k = 0; k < this.songs.size(); k++) {
          for (int index = 0; index < response.getData().size(); index++) {
            if ((this.songs != null) && (((Track)this.songs.get(k)).getId() != null) && (response.getData().get(index) != null) && (((Track)this.songs.get(k)).getId().equalsIgnoreCase(String.valueOf(response.getData().get(index))))) {
              allowed.add((Track)this.songs.get(k));
            }
          }
        }
        try {
          for (int m = 0; m < allowed.size(); m++) {
            String url = "";
            // The URL is read before setMp3Url overwrites that field with the local path; a
            // quality other than 1, 2 or 3 leaves url empty and the type unchanged.
            switch (this.quality) {
            case 1:
              url = ((Track)allowed.get(m)).getMp3Url();
              ((Track)allowed.get(m)).setType(String.valueOf(this.quality));
              break;
            case 2:
              url = ((Track)allowed.get(m)).getMp3UrlPlatinum();
              ((Track)allowed.get(m)).setType(String.valueOf(this.quality));
              break;
            case 3:
              url = ((Track)allowed.get(m)).getUrlLossless();
              ((Track)allowed.get(m)).setType(String.valueOf(this.quality));
              break;
            }

            // Example: id 34 with extension mp3 gives <external storage>/nsdata/34.mp3.
            String path = Environment.getExternalStorageDirectory().toString() + "/nsdata/" + ((Track)allowed.get(m)).getId() + "." + this.extension;
            ((Track)allowed.get(m)).setMp3Url(path);
            ((Track)allowed.get(m)).setSinger(((Track)allowed.get(m)).getSingerNames());

            File downloaded = new File(path);
            // A song counts as downloaded only when the file exists and a database row exists;
            // either one on its own is cleared so the download starts fresh.
            if ((downloaded.exists()) && (this.database.countBySongId(((Track)allowed.get(m)).getId()) > 0)) {
              try {
                Toast.makeText(this.activity, "Bài hát " + ((Track)allowed.get(m)).getName() + " đã được download", Toast.LENGTH_LONG).show();
              } catch (Exception e) {
              }
            } else {
              if (downloaded.exists())
                downloaded.delete();
              if (this.database.countBySongId(((Track)allowed.get(m)).getId()) > 0) {
                // Integer.parseInt needs a numeric id; a NumberFormatException lands in the outer
                // catch and stops the remaining songs.
                this.database.deleteSong(Integer.parseInt(((Track)allowed.get(m)).getId()));
              }
              DownloadLauncher.startDownloadToDefaultPath(this.activity, url, (Track)allowed.get(m), this.extension);
            }

            // Appended whether or not a new download was started.
            DLService.downloadQueue.add((Track)allowed.get(m));

            AppState.advertisement = null;
          }
        }
        catch (Exception e) {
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
