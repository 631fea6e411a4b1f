/*
 * Broadcast receiver that copies the music service's current track onto MainActivity's play bar:
 * its name, its cover and a singer line, and it toggles the download button by whether the track
 * has a singer string. Any exception while reading the track is swallowed, so the later play bar
 * refresh still runs. It then drops pending progress updates and calls refreshPlaybar, and puts
 * the needsRefresh flag back when it was set while the phone was not idle.
 */
package net.alrebex.nhacso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class DelayedReceiver extends BroadcastReceiver {
    final MainActivity activity;

    DelayedReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (MainActivity.musicService != null && MainActivity.musicService.getPlaylist() != null
                    && MainActivity.musicService.getPlaylist().size() > 0) {
                // getCurrentIndex is used unchecked, so an index outside the playlist throws into
                // the empty catch and skips the rest of the track update.
                Track track = MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex());
                activity.playbarSongName.setText(track.getName());
                // The requested size is downloadQuality times 60 on each side. For example,
                // quality 2 appends &w=120&h=120 to the cover URL.
                AppUtils.loadImage(activity, track.getImageCover() + "&w=" + (AppState.downloadQuality * 60)
                        + "&h=" + (AppState.downloadQuality * 60), activity.playbarImage);
                // A non-blank singer hides the download button. A null or blank singer shows
                // getSingerNames and makes the button visible.
                if (track.getSinger() != null && track.getSinger().trim().length() != 0) {
                    activity.playbarSingerName.setText(track.getSinger());
                    activity.downloadButton.setVisibility(View.GONE);
                } else {
                    activity.playbarSingerName.setText(track.getSingerNames());
                    activity.downloadButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        // Pending progressUpdater posts are removed from the activity's handler before the play
        // bar is refreshed.
        activity.handler.removeCallbacks(activity.progressUpdater);
        // a pause by a call keeps needsRefresh, which CallStateListener reads to resume once the call ends
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The flag is read before refreshPlaybar, so the value it held on entry is known whatever
        // that call does to it. This is true only when the flag was set and the call state is
        // ringing or off-hook.
        boolean pausedByCall = MusicService.needsRefresh && phone.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        activity.refreshPlaybar();
        // OR-ing restores the flag only when pausedByCall is true. Otherwise the value left by
        // refreshPlaybar stands.
        MusicService.needsRefresh |= pausedByCall;
    }
}
