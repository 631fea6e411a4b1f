// A stand-in for the Samsung mobile SDK (the edge-panel "cocktail" manager), which no registry here serves.
package com.samsung.android.sdk.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Manages the edge panels of a provider. Off Samsung edge devices there are no panels.
 */
public class a_2 {
    private a_2() {
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    /**
     * The ids of the edge panels the given provider shows.
     */
    public int[] a(ComponentName provider) {
        return new int[0];
    }

    /**
     * Shows the given views in the edge panel with the given id.
     */
    public void a(int panelId, RemoteViews views) {
    }
}
