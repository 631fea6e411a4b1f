package net.alrebex.nhacso.custom;

/**
 * Listener of the player's buffering progress.
 */
public interface BufferListener {
    void onBufferingUpdate(int percent);
}
