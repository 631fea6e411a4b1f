/*
 * Click handler that opens the song menu for the current track. The track comes from the music
 * service's playlist when it has songs, and otherwise from the activity's saved songs and index. A
 * track whose share link contains nsdata gets a toast instead of the menu. With no track, the
 * click does nothing.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.SongActions;

class SongClickListener implements View.OnClickListener {
    final MusicServiceConnection owner;

    SongClickListener(MusicServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Track track = null;
        if (MainActivity.musicService != null && MainActivity.musicService.getPlaylist() != null
                && MainActivity.musicService.getPlaylist().size() > 0) {
            // getCurrentIndex and savedIndex are used unchecked, so an index outside its list
            // throws out of onClick.
            track = MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex());
        } else if (owner.activity.savedSongs != null && owner.activity.savedSongs.size() > 0) {
            track = owner.activity.savedSongs.get(owner.activity.savedIndex);
        }
        if (track == null) {
            return;
        }
        if (track.getLinkShare() != null && track.getLinkShare().contains("nsdata")) {
            try {
                // Showing the toast is wrapped so that any exception from it is dropped.
                Toast.makeText(owner.activity, R.string.notDownloadSong, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else {
            MainActivity.isSearchOpen = true;
            SongActions.showSongMenu(owner.activity, v, track, false);
        }
    }
}
