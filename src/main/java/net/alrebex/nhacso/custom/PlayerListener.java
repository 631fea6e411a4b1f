package net.alrebex.nhacso.custom;

import com.google.android.exoplayer.text.Cue;

import java.util.List;
import java.util.Map;

/**
 * Listener of the player's subtitles, ID3 metadata and errors.
 */
public interface PlayerListener {
    void onCues(List<Cue> cues);

    void onMetadata(Map<String, Object> metadata);

    default void onErrorPlayer(Exception e) {
    }
}
