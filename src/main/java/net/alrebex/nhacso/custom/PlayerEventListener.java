package net.alrebex.nhacso.custom;

/**
 * Listener of the player's state changes, video size and errors.
 */
public interface PlayerEventListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

    default void onError(Exception e) {
    }
}
