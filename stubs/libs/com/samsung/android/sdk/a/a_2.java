// A stand-in for the Samsung mobile SDK (the Slook edge-screen entry point), which no registry here serves.
package com.samsung.android.sdk.a;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * The edge-screen SDK. Off Samsung edge devices it cannot be initialized, and no feature is enabled.
 */
public class a_2 {
    public a_2() {
    }

    /**
     * Initializes the SDK on this device.
     */
    public void a(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("This device is not a Samsung edge device.");
    }

    /**
     * Whether the given feature is enabled.
     */
    public boolean a(int feature) {
        return false;
    }
}
