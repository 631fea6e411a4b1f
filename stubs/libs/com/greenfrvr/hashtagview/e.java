// A stand-in for hashtag-view (com.greenfrvr.hashtagview), which no registry here serves.
package com.greenfrvr.hashtagview;

/**
 * Listener of selection changes of tags.
 */
public interface e {
    void b(Object item);
}
