/*
 * Handles a click on the playlist screen. When a network connection exists, it either asks the
 * user to log in or opens a new playlist builder screen. Without a connection it shows a short
 * toast instead.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;

class ConnectClickListener implements View.OnClickListener {
    final MyCloudPlaylistFragment fragment;

    ConnectClickListener(MyCloudPlaylistFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected(fragment.getActivity())) {
            String deviceId = fragment.sessionStore.getDeviceId();
            // The session store's device id stands for the login state, and an empty id counts as
            // logged out, so the login dialog opens instead of the builder.
            if (deviceId.equals("")) {
                DialogHelper.showLoginDialog(fragment.getActivity());
            } else {
                MainActivity.showFragmentWithBackStack(PlaylistBuilder.newInstance());
            }

        } else
            try {
                // Fragment.getString throws once the fragment is detached, so the toast is wrapped
                // and any failure is dropped.
                Toast.makeText(fragment.getActivity(),
                        fragment.getString(R.string.please_connect_internet),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

    }
}
