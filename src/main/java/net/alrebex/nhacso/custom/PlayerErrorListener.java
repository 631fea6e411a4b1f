package net.alrebex.nhacso.custom;

/**
 * Listener of the player's errors.
 */
public interface PlayerErrorListener {
    void onPlayerError(Exception e);
}
