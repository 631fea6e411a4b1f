/*
 * Handles the per-song popup menu. The three quality entries download one song through
 * SongActions.downloadSong, passing that quality's URL, an extension and a quality code.
 * addplaylist passes the track to MainActivity.musicService.addSong, and SongToPlaylist opens the
 * add-to-playlist picker for one song. Every entry needs a network connection first, and any
 * exception ends in a cannot-download toast.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.model2.Track;

/**
 * Handles song context menu item clicks (download quality selection, add to playlist, etc.).
 */
final class SongMenuListener
  implements PopupMenu.OnMenuItemClickListener
{
  private final Context context;
  private final String url128;
  private final Activity activity;
  private final String songId;
  private final String songName;
  private final String artistName;
  private final String albumName;
  private final String imageUrl;
  /**
   * Passed through unchanged as the last argument of downloadSong.
   */
  private final boolean flag;
  private final String url320;
  private final String urlLossless;
  private final Track song;
  private final Track songForPlaylist;

  SongMenuListener(Context context, String url128, Activity activity, String songId, String songName, String artistName, String albumName, String imageUrl, boolean flag, String url320, String urlLossless, Track song, Track songForPlaylist)
  {
    this.context = context;
    this.url128 = url128;
    this.activity = activity;
    this.songId = songId;
    this.songName = songName;
    this.artistName = artistName;
    this.albumName = albumName;
    this.imageUrl = imageUrl;
    this.flag = flag;
    this.url320 = url320;
    this.urlLossless = urlLossless;
    this.song = song;
    this.songForPlaylist = songForPlaylist;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    try
    {
      // The check wraps the whole switch, so when offline the two playlist entries also show the
      // connect-to-internet toast.
      if (AppUtils2.isNetworkConnected(this.context))
        switch (item.getItemId()) {
        case R.id.offline128:
          // A URL that is null, empty or the literal text "null" skips the download with no
          // message; the other two quality entries apply the same test.
          if ((this.url128 != null) && (this.url128.length() > 0) && (!"null".equals(this.url128)))
            SongActions.downloadSong(this.activity, this.url128, this.songId, this.songName, this.artistName, this.albumName, this.imageUrl, "mp3", 1, this.flag);
          break;
        case R.id.offline320:
          if ((this.url320 != null) && (this.url320.length() > 0) && (!"null".equals(this.url320))) {
            SongActions.downloadSong(this.activity, this.url320, this.songId, this.songName, this.artistName, this.albumName, this.imageUrl, "mp3", 2, this.flag);
          }
          break;
        case R.id.offline_lossless:
          if ((this.urlLossless != null) && (this.urlLossless.length() > 0) && (!"null".equals(this.urlLossless))) {
            SongActions.downloadSong(this.activity, this.urlLossless, this.songId, this.songName, this.artistName, this.albumName, this.imageUrl, "flac", 3, this.flag);
          }
          break;
        case R.id.addplaylist:
          MainActivity.musicService.addSong(this.song);
          break;
        case R.id.SongToPlaylist:
          // The picker takes a list, so the single track is wrapped in one; the picker is shown on
          // SongActions.currentActivity rather than on the activity stored here.
          ArrayList songs = new ArrayList();
          songs.add(this.songForPlaylist);
          SongActions.showAddToPlaylistDialog(SongActions.currentActivity, songs);
        }
      else
        try
        {
          Toast.makeText(this.context, R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    } catch (Exception e) {
      try {
        Toast.makeText(this.context, R.string.can_not_download, Toast.LENGTH_SHORT).show();
      } catch (Exception ex) {
      }
    }
    // Always true, so the menu click is consumed whatever happened.
    return true;
  }
}
