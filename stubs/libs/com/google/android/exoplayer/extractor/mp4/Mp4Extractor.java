// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.extractor.mp4), which no registry here serves.
package com.google.android.exoplayer.extractor.mp4;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Extractor of MP4 files.
 */
public final class Mp4Extractor implements Extractor {
}
