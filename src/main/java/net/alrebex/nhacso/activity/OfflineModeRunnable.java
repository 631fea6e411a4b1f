/*
 * Shows the offline-mode toast and moves from the splash screen to MainActivity. The splash is
 * finished so Back does not return to it, and a toast failure does not stop the navigation.
 */
package net.alrebex.nhacso.activity;

import android.content.Intent;
import android.widget.Toast;

import net.alrebex.nhacso.R;

class OfflineModeRunnable implements Runnable {
    final SplashActivity activity;

    OfflineModeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Toast.makeText(activity.getApplicationContext(), R.string.offline_mode, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
