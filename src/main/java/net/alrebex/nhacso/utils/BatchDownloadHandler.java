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

  BatchDownloadHandler(ArrayList paramArrayList, int paramInt, String paramString, DataLoader paramDataLoader, Activity paramActivity, LoadingHelper paramLoadingHelper)
  {
    this.songs = paramArrayList;
    this.quality = paramInt;
    this.extension = paramString;
    this.database = paramDataLoader;
    this.activity = paramActivity;
    this.loader = paramLoadingHelper;
  }

  @Override
  public void handleMessage(Message paramAnonymousMessage)
  {
    if (paramAnonymousMessage.obj != null) {
      IntListResponse localIntModel = (IntListResponse)paramAnonymousMessage.obj;
      if (localIntModel.getData() != null)
      {
        ArrayList localArrayList = new ArrayList();
        for (int k = 0; k < this.songs.size(); k++) {
          for (int index = 0; index < localIntModel.getData().size(); index++) {
            if ((this.songs != null) && (((Track)this.songs.get(k)).getId() != null) && (localIntModel.getData().get(index) != null) && (((Track)this.songs.get(k)).getId().equalsIgnoreCase(String.valueOf(localIntModel.getData().get(index))))) {
              localArrayList.add((Track)this.songs.get(k));
            }
          }
        }
        try {
          for (int m = 0; m < localArrayList.size(); m++) {
            String str1 = "";
            switch (this.quality) {
            case 1:
              str1 = ((Track)localArrayList.get(m)).getMp3Url();
              ((Track)localArrayList.get(m)).setType(String.valueOf(this.quality));
              break;
            case 2:
              str1 = ((Track)localArrayList.get(m)).getMp3UrlPlatinum();
              ((Track)localArrayList.get(m)).setType(String.valueOf(this.quality));
              break;
            case 3:
              str1 = ((Track)localArrayList.get(m)).getUrlLossless();
              ((Track)localArrayList.get(m)).setType(String.valueOf(this.quality));
              break;
            }

            String str2 = Environment.getExternalStorageDirectory().toString() + "/nsdata/" + ((Track)localArrayList.get(m)).getId() + "." + this.extension;
            ((Track)localArrayList.get(m)).setMp3Url(str2);
            ((Track)localArrayList.get(m)).setSinger(((Track)localArrayList.get(m)).getSingerNames());

            File downloaded = new File(str2);
            if ((downloaded.exists()) && (this.database.countBySongId(((Track)localArrayList.get(m)).getId()) > 0)) {
              try {
                Toast.makeText(this.activity, "Bài hát " + ((Track)localArrayList.get(m)).getName() + " đã được download", Toast.LENGTH_LONG).show();
              } catch (Exception localException1) {
              }
            } else {
              if (downloaded.exists())
                downloaded.delete();
              if (this.database.countBySongId(((Track)localArrayList.get(m)).getId()) > 0) {
                this.database.deleteSong(Integer.valueOf(((Track)localArrayList.get(m)).getId()).intValue());
              }
              DownloadLauncher.startDownloadToDefaultPath(this.activity, str1, (Track)localArrayList.get(m), this.extension);
            }

            DLService.downloadQueue.add((Track)localArrayList.get(m));

            AppState.advertisement = null;
          }
        }
        catch (Exception localException2) {
        }
      }
      this.loader.dismiss();
    }
    else {
      try {
        Toast.makeText(this.activity, "Loading data's failed!", Toast.LENGTH_SHORT).show();
      } catch (Exception localException3) {
      }
      this.loader.dismiss();
    }
  }
}
