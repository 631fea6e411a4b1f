// A stand-in for hashtag-view (com.greenfrvr.hashtagview), which no registry here serves.
package com.greenfrvr.hashtagview;

/**
 * Turns an item into the text of its tag, and tells whether the tag starts selected.
 */
public interface c<T> {
    CharSequence a(T item);

    boolean b(T item);
}
