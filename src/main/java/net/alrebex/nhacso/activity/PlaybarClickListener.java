/*
 * Play bar click handler that opens PlayerActivity. When the music service has no playlist, it
 * first loads the activity's saved songs and index into the service. Nothing opens if the service
 * is null or if there is neither a playlist nor any saved songs.
 */
package net.alrebex.nhacso.activity;

import android.content.Intent;
import android.view.View;

class PlaybarClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlaybarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.musicService == null) {
            return;
        }
        if (MainActivity.musicService.getPlaylist() == null || MainActivity.musicService.getPlaylist().size() == 0) {
            if (activity.savedSongs == null || activity.savedSongs.size() == 0) {
                return;
            }
            MainActivity.musicService.setPlaylist(activity.savedSongs);
            MainActivity.musicService.setCurrentIndex(activity.savedIndex);
        }
        Intent intent = new Intent(activity, PlayerActivity.class);
        activity.startActivity(intent);
    }
}
