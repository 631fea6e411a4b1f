/*
 * Callback used by HardButtonReceiver, receiving the KeyEvent key code of a released media button.
 */
package net.alrebex.nhacso.receiver;

public interface MediaKeyListener {
    public void onMediaKey(int key);
}
