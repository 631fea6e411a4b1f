/*
 * Declares one callback, onRefresh, taking no arguments and returning nothing.
 */
package net.alrebex.nhacso.fragment;

public interface RefreshCallback {
    void onRefresh();
}
