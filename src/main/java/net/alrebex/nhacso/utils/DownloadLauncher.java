package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.DLService;

/**
 * Utility for launching download operations.
 */
public final class DownloadLauncher
{
	public static void startDownload(Activity activity, String url, String path, Track song, String extension)
	{
    Intent localIntent = new Intent(activity, DLService.class);
    localIntent.putExtra("url", url);
    localIntent.putExtra("path", path);
    localIntent.putExtra("idsong", song.getId());
    localIntent.putExtra("name", song.getName());
    localIntent.putExtra("extension", "." + extension);
    localIntent.putExtra("id", (int)(1024.0D * Math.random()));
    activity.startService(localIntent);
	}
	
  public static void startDownloadToDefaultPath(Activity activity, String url, Track song, String extension)
  {
    startDownload(activity, url, Environment.getExternalStorageDirectory() + "/nsdata/", song, extension);
  }
}
