// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.extractor.mp3), which no registry here serves.
package com.google.android.exoplayer.extractor.mp3;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Extractor of MP3 streams.
 */
public final class Mp3Extractor implements Extractor {
}
