// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.metadata), which no registry here serves.
package com.google.android.exoplayer.metadata;

/**
 * An ID3 PRIV (private) frame.
 */
public final class PrivMetadata {
    public final String owner;

    public PrivMetadata(String owner) {
        this.owner = owner;
    }
}
