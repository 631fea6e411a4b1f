/*
 * Shares the current song's share link as text, or shows a toast when the song has no link.
 * Nothing happens while the playlist is null.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppUtils2;

class ShareClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    ShareClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MusicService.playlist != null) {
            if (MusicService.playlist.get(MusicService.currentIndex).getLinkShare() == null) {
                try {
                    Toast.makeText(activity, R.string.notShareSong, Toast.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                } catch (Exception e) {
                }
            } else {
                // Sets suppressFinish on the activity before starting the share.
                activity.suppressFinish = true;
                AppUtils2.shareText(activity, MusicService.playlist.get(MusicService.currentIndex).getLinkShare());
            }
        }
    }
}
