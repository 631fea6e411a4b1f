// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.audio), which no registry here serves.
package com.google.android.exoplayer.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the current audio capabilities when registered, and again whenever they change
 * (HDMI audio plugged or unplugged).
 */
public final class AudioCapabilitiesReceiver {

    /**
     * Listener of audio capability changes.
     */
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver receiver = new HdmiAudioPlugReceiver();
    private AudioCapabilities audioCapabilities;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        // This stub registers on any API level, unlike ExoPlayer's receiver, which registers only
        // from API 21.
        Intent stickyIntent = context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        audioCapabilities = AudioCapabilities.fromHdmiIntent(stickyIntent);
        listener.onAudioCapabilitiesChanged(audioCapabilities);
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    private final class HdmiAudioPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            AudioCapabilities newAudioCapabilities = AudioCapabilities.fromHdmiIntent(intent);
            if (!newAudioCapabilities.equals(audioCapabilities)) {
                audioCapabilities = newAudioCapabilities;
                listener.onAudioCapabilitiesChanged(newAudioCapabilities);
            }
        }
    }
}
