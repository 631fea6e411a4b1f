// A stand-in for ExoPlayer r1 (com.google.android.exoplayer.text), which no registry here serves.
package com.google.android.exoplayer.text;

/**
 * A subtitle cue shown over the video.
 */
public class Cue {
}
