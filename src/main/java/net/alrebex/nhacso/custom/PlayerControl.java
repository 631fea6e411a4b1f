package net.alrebex.nhacso.custom;

/**
 * Playback control as a media controller drives it.
 */
public interface PlayerControl {
    void start2();

    void pause2();

    int getDuration2();

    int getCurrentPosition2();

    void seekTo2(int position);

    boolean isPlaying2();

    boolean canPause();
}
