// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.extractor), which no registry here serves.
package com.google.android.exoplayer.extractor;

/**
 * Reads the samples of one container format.
 */
public interface Extractor {
}
