/*
 * Handles the player's download button for the current playlist song. Songs whose share link
 * contains "nsdata" only get a toast, and all others open the song menu.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.SongActions;

class DownloadClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    DownloadClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MusicService.playlist != null) {
            if (MusicService.playlist.get(MusicService.currentIndex).getLinkShare().contains("nsdata")) {
                try {
                    Toast.makeText(activity, R.string.notDownloadSong, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            } else {
                // Sets MainActivity's static search-open flag before showing the menu; the final
                // false argument is passed straight to showSongMenu.
                MainActivity.isSearchOpen = true;
                SongActions.showSongMenu(activity, v, MusicService.playlist.get(MusicService.currentIndex), false);
            }
        }
    }
}
