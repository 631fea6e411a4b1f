/*
 * Logs the user out from PlatilumActivity. It clears the saved user, resets the cached AppState
 * session data and disconnects the Google and Facebook sign-ins. It also hides the lossless
 * sections on the home screen, clears the songs and deletes the files in the nsdata folder on
 * external storage, then finishes the activity.
 */
package net.alrebex.nhacso.activity;

import android.os.Environment;
import android.view.View;

import java.io.File;

import net.alrebex.nhacso.fragment.HomeFragment;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class LogoutClickListener implements View.OnClickListener {
    final PlatilumActivity activity;

    LogoutClickListener(PlatilumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Saving an empty string replaces the stored user record.
            activity.preferences.saveUser("");
            AppState.settings = new Voucher();
            AppState.playlists = null;
            AppState.advertisement = null;
            AppState.albumList = null;
            AppState.selectedPlaylist = null;
            AppState.songQueue = null;
            LoginActivityNew.signingIn = false;
            LoginActivityNew.disconnectGoogle();
            AppUtils.clearFacebookSession(activity.getApplicationContext());
            // The home fragment's views are static and may not exist yet; all three are hidden
            // only once the grid exists.
            if (HomeFragment.losslessGrid != null) {
                HomeFragment.losslessGrid.setVisibility(View.GONE);
                HomeFragment.losslessMoreLabel.setVisibility(View.GONE);
                HomeFragment.albumLosslessLayout.setVisibility(View.GONE);
            }
            activity.dataLoader.clearSongs();
            File file = new File(new StringBuilder().append(Environment
                    .getExternalStorageDirectory().toString())
                    .append("/nsdata/").toString());
            // Only direct entries are deleted, and File.delete returns false for a non-empty
            // subfolder, so nested content stays.
            if (file.isDirectory()) {
                String[] files = file.list();
                int count = files.length;

                for (int i = 0; i < count; ++i) {
                    (new File(file, files[i])).delete();
                }
            }

            activity.finish();
        } catch (Exception e) {
            // A failure part-way still closes the activity, leaving the remaining steps undone.
            activity.finish();
        }
    }
}
