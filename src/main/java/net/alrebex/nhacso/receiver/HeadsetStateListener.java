/*
 * Callback used by HeadsetReceiver, which passes "ON" when plugged and "OFF" otherwise.
 */
package net.alrebex.nhacso.receiver;

public interface HeadsetStateListener {
    public void onState(String state);
}
