/*
 * Turns a track and a source URL into an Intent for DLService and starts the service. The Intent
 * carries the URL, target directory, song id, name, dotted extension and a random id.
 */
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
    Intent intent = new Intent(activity, DLService.class);
    intent.putExtra("url", url);
    intent.putExtra("path", path);
    intent.putExtra("idsong", song.getId());
    intent.putExtra("name", song.getName());
    intent.putExtra("extension", "." + extension);
    // Math.random() is below 1, so the id falls in 0 to 1023, and two downloads can draw the same
    // value.
    intent.putExtra("id", (int)(1024.0D * Math.random()));
    activity.startService(intent);
	}
	
  public static void startDownloadToDefaultPath(Activity activity, String url, Track song, String extension)
  {
    // The path passed is the nsdata directory with a trailing slash, not a file name.
    startDownload(activity, url, Environment.getExternalStorageDirectory() + "/nsdata/", song, extension);
  }
}
