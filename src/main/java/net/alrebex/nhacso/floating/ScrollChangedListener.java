/*
 * Receives the new and previous scroll offsets of a ScrollView.
 */
package net.alrebex.nhacso.floating;

import android.widget.ScrollView;

public interface ScrollChangedListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
