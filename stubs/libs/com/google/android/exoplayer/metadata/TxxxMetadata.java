// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.metadata), which no registry here serves.
package com.google.android.exoplayer.metadata;

/**
 * An ID3 TXXX (user defined text) frame.
 */
public final class TxxxMetadata {
    public final String description;
    public final String value;

    public TxxxMetadata(String description, String value) {
        this.description = description;
        this.value = value;
    }
}
