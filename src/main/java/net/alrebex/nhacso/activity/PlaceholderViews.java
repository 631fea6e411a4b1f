/*
 * Click handler in GiftCodeActivity that signs the user out. It clears the saved user, resets the
 * shared AppState caches and ends the Google and Facebook sessions. It also hides the home
 * screen's lossless album views, clears the stored songs and deletes the files in the external
 * nsdata folder. The activity finishes whether this cleanup completes or throws part way.
 */
package net.alrebex.nhacso.activity;

import android.os.Environment;
import android.view.View;

import java.io.File;

import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.fragment.HomeFragment;
import net.alrebex.nhacso.model.Voucher;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

public class PlaceholderViews implements View.OnClickListener {
    final GiftCodeActivity activity;

    PlaceholderViews(GiftCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.session.saveUser("");
            // settings becomes an empty Voucher rather than null, so later reads of
            // AppState.settings get an object with no user data.
            AppState.settings = new Voucher();
            AppState.playlists = null;
            AppState.advertisement = null;
            AppState.albumList = null;
            AppState.selectedPlaylist = null;
            AppState.songQueue = null;
            LoginActivityNew.signingIn = false;
            LoginActivityNew.disconnectGoogle();
            AppUtils.clearFacebookSession(activity.getApplicationContext());
            // Only the grid is null-checked. The label and layout are taken to exist whenever the
            // grid does.
            if (HomeFragment.losslessGrid != null) {
                HomeFragment.losslessGrid.setVisibility(View.GONE);
                HomeFragment.losslessMoreLabel.setVisibility(View.GONE);
                HomeFragment.albumLosslessLayout.setVisibility(View.GONE);
            }
            activity.dataLoader = new DataLoader(activity);
            activity.dataLoader.clearSongs();
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/nsdata/");
            // list() runs only on an existing directory. Deletion goes one level deep, so a
            // subfolder that is not empty is left in place, because File.delete fails on it.
            if (file.isDirectory()) {
                String[] files = file.list();
                for (int i = 0; i < files.length; ++i) {
                    (new File(file, files[i])).delete();
                }
            }
            activity.finish();
        } catch (Exception e) {
            // On any exception the activity still closes, even if some state was left uncleared.
            activity.finish();
        }
    }
}
