/*
 * Receives the new state each time a ToggleButton is tapped.
 */
package net.alrebex.nhacso.custom;

public interface ToggleListener {
    void onToggle(boolean on);
}
