package net.alrebex.nhacso.custom;

import com.google.android.exoplayer.ExoPlayer;

/**
 * A media to play: opens itself in the player that prepares it.
 */
public interface MediaSource {
    void prepare(ExoPlayer player);
}
