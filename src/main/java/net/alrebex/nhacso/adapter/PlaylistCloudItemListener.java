/*
 * On a row click, opens the playlist screen for that position on the back stack when the device is
 * online, or shows a connect-to-internet toast otherwise.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.PlaylistFragment;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistCloudItemListener implements View.OnClickListener {
    private final int position;
    final PlaylistCloudAdapter adapter;


    PlaylistCloudItemListener(PlaylistCloudAdapter playlistCloudAdapter, int position) {
        this.adapter = playlistCloudAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Any exception here, such as a position past the end of albumList, is caught and the
        // click then does nothing.
        try {
            if (AppUtils2.isNetworkConnected(adapter.activity)) {
                // The position indexes the shared AppState.albumList, not adapter.items, so that
                // list must hold this row's playlist at the same index.
                MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance(AppState.albumList.get(position).getId()));
            } else {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }
}
