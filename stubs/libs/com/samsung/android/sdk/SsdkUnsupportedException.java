// A stand-in for the Samsung mobile SDK, which no registry here serves.
package com.samsung.android.sdk;

/**
 * Thrown when the device does not support the Samsung SDK.
 */
public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
