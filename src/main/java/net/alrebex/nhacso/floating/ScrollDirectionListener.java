/*
 * Told which way an attached list scrolled, down or up.
 */
package net.alrebex.nhacso.floating;

public interface ScrollDirectionListener {
    void onScrollDown();

    void onScrollUp();
}
