/*
 * Callback that receives the ScrollViewExt together with its new and previous horizontal and
 * vertical scroll offsets.
 */
package net.alrebex.nhacso.utils;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int currentX, int currentY, int oldX, int oldY);
}
