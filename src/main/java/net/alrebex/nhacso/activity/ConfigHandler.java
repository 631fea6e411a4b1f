/*
 * Handles the version-check reply on the splash screen. It stores the reply's data in AppState,
 * parses its version code, and then either continues startup or shows an update dialog. A null
 * reply or a server version of 0 also continues startup, so a missing reply does not block launch.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VersionResponse;
import net.alrebex.nhacso.utils.AppState;

class ConfigHandler extends Handler {
    final SplashActivity activity;

    ConfigHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            AppState.pagingState = ((VersionResponse) msg.obj).getData();
            SplashActivity.serverVersion = Integer.parseInt(AppState.pagingState
                                    .getVersionCode());
            if (SplashActivity.serverVersion != 0) {
                // Updates only when the local build is older: local 5 against server 6 shows the
                // dialog, while local 6 against server 6 continues.
                if (activity.localVersion >= SplashActivity.serverVersion) {
                    activity.continueStartup();
                } else {
                    try {
                        activity.showUpdateDialog();
                    } catch (Exception e) {
                    }

                }
            } else {
                activity.continueStartup();
            }
        } else {
            activity.continueStartup();
        }
    }
}
