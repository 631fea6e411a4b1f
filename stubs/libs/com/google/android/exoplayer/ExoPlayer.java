// A stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry here serves.
package com.google.android.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media player that hands decoding and rendering to {@link MediaPlayer} and reports its playback states
 * (idle, preparing, buffering, ready, ended) and errors to its listeners on the main thread.
 */
public final class ExoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    public static final long UNKNOWN_TIME = -1;

    /**
     * Listener of the player's events.
     */
    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /**
         * ExoPlayer's own listener gets an ExoPlaybackException here and has
         * onPlayWhenReadyCommitted, with no size or buffering callbacks; this stub passes any
         * Exception and adds those two.
         */
        void onPlayerError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onBufferingUpdate(int percent);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * ExoPlayer itself is an interface prepared with track renderers; this stub is a class that
     * plays one uri through a single MediaPlayer.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private boolean released;
    private long pendingSeekPosition;

    public ExoPlayer() {
        MediaPlayerListener mediaPlayerListener = new MediaPlayerListener();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mediaPlayerListener);
        mediaPlayer.setOnCompletionListener(mediaPlayerListener);
        mediaPlayer.setOnErrorListener(mediaPlayerListener);
        mediaPlayer.setOnInfoListener(mediaPlayerListener);
        mediaPlayer.setOnBufferingUpdateListener(mediaPlayerListener);
        mediaPlayer.setOnVideoSizeChangedListener(mediaPlayerListener);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Opens the media at the uri (with the given request headers) and starts preparing it.
     */
    public void prepare(Context context, Uri uri, Map<String, String> headers) {
        setPlaybackState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(context, uri, headers);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            handler.post(new ErrorReport(e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
                if (playbackState == STATE_ENDED) {
                    playbackState = STATE_READY;
                }
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (playbackState == STATE_ENDED) {
                setPlaybackState(STATE_READY);
            }
        } else {
            pendingSeekPosition = positionMs;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekPosition;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : UNKNOWN_TIME;
    }

    /**
     * Sets the surface the video is drawn on; null draws no video.
     */
    public void setSurface(Surface surface) {
        if (!released) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setVolume(float volume) {
        if (!released) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void release() {
        if (released) {
            return;
        }
        if (prepared) {
            pendingSeekPosition = mediaPlayer.getCurrentPosition();
        }
        released = true;
        prepared = false;
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private final class ErrorReport implements Runnable {
        private final Exception error;

        ErrorReport(Exception error) {
            this.error = error;
        }

        @Override
        public void run() {
            prepared = false;
            setPlaybackState(STATE_IDLE);
            for (Listener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    private final class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            if (pendingSeekPosition > 0) {
                mediaPlayer.seekTo((int) pendingSeekPosition);
            }
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setPlaybackState(STATE_READY);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            setPlaybackState(STATE_ENDED);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            new ErrorReport(new IOException("MediaPlayer error " + what + " (" + extra + ")")).run();
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlaybackState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlaybackState(STATE_READY);
            }
            return false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            for (Listener listener : listeners) {
                listener.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            for (Listener listener : listeners) {
                // The pixel ratio is fixed at 1 in this stub, while ExoPlayer's video renderer
                // reports the stream's own ratio.
                listener.onVideoSizeChanged(width, height, 1f);
            }
        }
    }
}
