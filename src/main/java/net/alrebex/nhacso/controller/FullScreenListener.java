/*
 * Full screen switch that VideoController calls on a player that implements it.
 */
package net.alrebex.nhacso.controller;

public interface FullScreenListener {
    public void toggleFullScreen();
}
