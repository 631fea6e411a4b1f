/*
 * Writes one log line per playback event, stamped with the seconds since startSession. It acts as
 * event, buffer and error listener at once, so one instance can be registered for all three.
 * startSession has to come first; before it the stamps count from the start of the
 * elapsed-realtime clock.
 */
package net.alrebex.nhacso.custom;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Logs a playback session: its state changes, video size, buffering and errors, with the time since it started.
 */
public class PlaybackEventLogger implements PlayerEventListener, BufferListener, PlayerErrorListener {
    private static final String TAG = "EventLogger";

    private long sessionStartTimeMs;

    public PlaybackEventLogger() {
    }

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        // The start line is stamped 0 directly, since the session has just begun.
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(playbackState) + "]");
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Buffering is logged at verbose level, below the debug level used for the other events.
        Log.v(TAG, "buffered [" + getSessionTimeString() + ", " + percent + "%]");
    }

    @Override
    public void onPlayerError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    private String getSessionTimeString() {
        // Prints seconds with two decimals, so 1234 ms after the start prints as 1.23.
        return String.format("%.2f", (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f);
    }

    /**
     * Maps each ExoPlayer playback state to one letter to keep the lines short; unknown values
     * print as "?".
     */
    private static String getStateString(int state) {
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                return "B";
            case ExoPlayer.STATE_ENDED:
                return "E";
            case ExoPlayer.STATE_IDLE:
                return "I";
            case ExoPlayer.STATE_PREPARING:
                return "P";
            case ExoPlayer.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }
}
