/*
 * Keeps PlayerInfoFragment's volume bar in step with the music stream. Each content change reads
 * the STREAM_MUSIC volume and sets it as the bar's progress.
 */
package net.alrebex.nhacso.fragment;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class VolumeObserver extends ContentObserver {
    final PlayerInfoFragment host;

    public VolumeObserver(PlayerInfoFragment host, Handler handler) {
        super(handler);
        this.host = host;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Skips the update until the host has set both its bar and its audio manager.
        if (host.volumeBar != null && host.audioManager != null) {
            host.volumeBar.setProgress(host.audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
