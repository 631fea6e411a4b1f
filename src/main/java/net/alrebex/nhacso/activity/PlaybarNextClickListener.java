/*
 * Click handler that moves the music service to the next song. It acts only when the service
 * exists and holds a non-empty playlist, and otherwise ignores the click.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class PlaybarNextClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlaybarNextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.musicService != null && MainActivity.musicService.getPlaylist() != null
                && MainActivity.musicService.getPlaylist().size() > 0) {
            MainActivity.musicService.playNext();
        }
    }
}
