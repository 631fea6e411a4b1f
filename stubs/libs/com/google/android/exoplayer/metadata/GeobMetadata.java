// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.metadata), which no registry here serves.
package com.google.android.exoplayer.metadata;

/**
 * An ID3 GEOB (general encapsulated object) frame.
 */
public final class GeobMetadata {
    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobMetadata(String mimeType, String filename, String description) {
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
