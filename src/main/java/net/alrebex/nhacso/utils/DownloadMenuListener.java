/*
 * Handles the batch download popup menu. Each quality entry first checks connectivity through
 * AppUtils2, then hands the whole song list to SongActions.downloadSongs with a file extension and
 * quality code. When offline it shows a connect-to-internet toast instead.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;

final class DownloadMenuListener
  implements PopupMenu.OnMenuItemClickListener
{
  private final Context context;
  private final Activity activity;
  private final ArrayList songs;
  /**
   * Forwarded unchanged as the last argument of downloadSongs.
   */
  private final boolean notify;
  
  DownloadMenuListener(Context context, Activity activity, ArrayList songs, boolean notify)
  {
    this.context = context;
    this.activity = activity;
    this.songs = songs;
    this.notify = notify;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    try
    {
      // offline128 passes mp3 and 1, offline320 passes mp3 and 2, and offline_lossless passes flac
      // and 3; any other item does nothing.
      switch (item.getItemId())
      {
        default: 
          break;
        case R.id.offline128: 
          if (AppUtils2.isNetworkConnected(this.context))
            SongActions.downloadSongs(this.activity, this.songs, "mp3", 1, this.notify);
          else
            try {
              Toast.makeText(this.context, R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          break;
        case R.id.offline320: 
          if (AppUtils2.isNetworkConnected(this.context))
            SongActions.downloadSongs(this.activity, this.songs, "mp3", 2, this.notify);
          else
            try {
              Toast.makeText(this.context, R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
          break;
        case R.id.offline_lossless: 
          if (AppUtils2.isNetworkConnected(this.context))
            SongActions.downloadSongs(this.activity, this.songs, "flac", 3, this.notify);
        else
          try {
            Toast.makeText(this.context, R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
          } catch (Exception e) {
          }
        }
    } catch (Exception e) {
      // Any exception from starting the downloads ends in a cannot-download toast.
      try {
        Toast.makeText(this.context, R.string.can_not_download, Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    }
    // Returns true for every item, so the click is always consumed.
    return true;
  }
}
