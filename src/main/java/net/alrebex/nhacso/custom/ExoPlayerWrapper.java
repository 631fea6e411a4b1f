/*
 * Wraps one ExoPlayer around a single MediaSource: prepare opens the source in the player, and the
 * surface, play, seek, volume and release calls pass straight through to it. The wanted surface is
 * stored apart from what the player gets, so pushSurface can give the player no surface while
 * backgrounded and restore it later. An inner dispatcher, registered at construction, fans out
 * player events. State and video size go to the event listeners, errors to the error listener,
 * every event listener and the player listener, and buffering only to the buffer listener.
 */
package net.alrebex.nhacso.custom;

import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one media source and passes the player's events on to the app's listeners.
 */
public class ExoPlayerWrapper {
    private final MediaSource mediaSource;
    private final ExoPlayer player;
    private final com.google.android.exoplayer.util.PlayerControl playerControl;
    /**
     * Being a copy-on-write list, it lets listeners be added or removed during a dispatch without
     * disturbing the loop already running.
     */
    private final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private PlayerListener playerListener;
    private PlayerControl control;
    private BufferListener bufferListener;
    private PlayerErrorListener errorListener;
    private Surface surface;
    private boolean backgrounded;

    public ExoPlayerWrapper(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        player = new ExoPlayer();
        player.addListener(new EventDispatcher());
        playerControl = new com.google.android.exoplayer.util.PlayerControl(player);
    }

    public com.google.android.exoplayer.util.PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    /**
     * The control of the screen that owns this player.
     */
    public void setPlayerControl(PlayerControl control) {
        this.control = control;
    }

    public void setBufferListener(BufferListener listener) {
        bufferListener = listener;
    }

    public void setErrorListener(PlayerErrorListener listener) {
        errorListener = listener;
    }

    public void prepare() {
        mediaSource.prepare(player);
        // Runs after preparing so that a surface set beforehand reaches the player.
        pushSurface();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    public void clearSurface() {
        surface = null;
        pushSurface();
    }

    /**
     * In the background only the sound plays; back in the foreground the video shows on the surface again.
     */
    public void setBackgrounded(boolean backgrounded) {
        // A repeated call with the same value does nothing.
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        pushSurface();
    }

    private void pushSurface() {
        // Every surface change passes through here, so the backgrounded flag always wins over the
        // stored surface.
        player.setSurface(backgrounded ? null : surface);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void release() {
        surface = null;
        player.release();
    }

    private class EventDispatcher implements ExoPlayer.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (PlayerEventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlayerError(Exception e) {
            // An error reaches three kinds of listener in this order: the error listener, each
            // event listener's onError, then the player listener.
            if (errorListener != null) {
                errorListener.onPlayerError(e);
            }
            for (PlayerEventListener listener : listeners) {
                listener.onError(e);
            }
            if (playerListener != null) {
                playerListener.onErrorPlayer(e);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            for (PlayerEventListener listener : listeners) {
                listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (bufferListener != null) {
                bufferListener.onBufferingUpdate(percent);
            }
        }
    }
}
