// A stand-in for hashtag-view (com.greenfrvr.hashtagview), which no registry here serves.
package com.greenfrvr.hashtagview;

/**
 * Listener of clicks on tags.
 */
public interface d {
    void a(Object item);
}
