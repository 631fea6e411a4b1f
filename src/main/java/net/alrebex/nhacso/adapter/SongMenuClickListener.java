/*
 * Handles the popup menu for a song. The download item picks a source URL and quality level from
 * owner.owner.sourceType, falling back to lower ones when a URL is null, and passes it with the
 * song's metadata to SongActions.downloadSong. The delete item asks owner.owner to show its delete
 * dialog for the stored position.
 */
package net.alrebex.nhacso.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.SongActions;

class SongMenuClickListener implements PopupMenu.OnMenuItemClickListener {
  /**
   * Only this field's owner is used, for sourceType, activity and showDeleteDialog.
   */
  final SongMenuOpener owner;

  private final String mp3Url;
  private final String songName;
  private final String artistName;
  private final String albumName;
  private final String coverUrl;
  private final String thumbUrl;
  private final String url320;
  private final String urlFlac;
  private final int position;

  SongMenuClickListener(SongMenuOpener mylistener, String mp3Url, String songName,
      String artistName, String albumName, String coverUrl, String thumbUrl, String url320,
      String urlFlac, int position) {
    this.owner = mylistener;
    this.mp3Url = mp3Url;
    this.songName = songName;
    this.artistName = artistName;
    this.albumName = albumName;
    this.coverUrl = coverUrl;
    this.thumbUrl = thumbUrl;
    this.url320 = url320;
    this.urlFlac = urlFlac;
    this.position = position;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_sync:
        // Type 1 or any unknown value downloads mp3Url as mp3 at level 1. Type 2 prefers url320 at
        // level 2. Type 3 prefers urlFlac as flac at level 3, then url320, then mp3Url. For
        // example, type 3 with no FLAC URL but a 320 URL downloads url320 as mp3 at level 2.
        switch (owner.owner.sourceType) {
          case 1:
            SongActions.downloadSong(owner.owner.activity, mp3Url, songName, artistName, albumName,
                coverUrl, thumbUrl, "mp3", 1, true);
            break;
          case 2:
            if (url320 != null)
              SongActions.downloadSong(owner.owner.activity, url320, songName, artistName, albumName,
                  coverUrl, thumbUrl, "mp3", 2, true);
            else
              SongActions.downloadSong(owner.owner.activity, mp3Url, songName, artistName, albumName,
                  coverUrl, thumbUrl, "mp3", 1, true);
            break;
          case 3:
            if (urlFlac != null)
              SongActions.downloadSong(owner.owner.activity, urlFlac, songName, artistName, albumName,
                  coverUrl, thumbUrl, "flac", 3, true);
            else if (url320 != null)
              SongActions.downloadSong(owner.owner.activity, url320, songName, artistName, albumName,
                  coverUrl, thumbUrl, "mp3", 2, true);
            else
              SongActions.downloadSong(owner.owner.activity, mp3Url, songName, artistName, albumName,
                  coverUrl, thumbUrl, "mp3", 1, true);
            break;
          default:
            SongActions.downloadSong(owner.owner.activity, mp3Url, songName, artistName, albumName,
                coverUrl, thumbUrl, "mp3", 1, true);
            break;
        }
        break;
      case R.id.delete:
        owner.owner.showDeleteDialog(owner.owner.activity, position);
        break;
    }
    // Every item, including unknown ids, is reported as handled.
    return true;
  }
}
