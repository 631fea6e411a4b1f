package net.alrebex.nhacso.custom;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.extractor.Extractor;

import java.util.HashMap;
import java.util.Map;

/**
 * A media file (mp3, mp4...) read from a uri, requested with the given User-Agent. The player's decoder
 * recognizes the container itself, so the extractor only names the expected format.
 */
public class ExtractorMediaSource implements MediaSource {
    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorMediaSource(Context context, String userAgent, Uri uri, Extractor extractor) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void prepare(ExoPlayer player) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        player.prepare(context, uri, headers);
    }
}
