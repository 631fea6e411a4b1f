/*
 * Opens the playlist for a tapped grid cell in DiscoverHighlightFragment when a network is
 * connected; otherwise it shows a short "please connect" toast.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class HighlightItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverHighlightFragment owner;

    HighlightItemClickListener(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils2.isNetworkConnected(owner.getActivity())) {
            // The grid position indexes AppState.chartSongs directly, which matches because the
            // adapter is built on that same list; for example, tapping cell 5 opens the playlist
            // whose id is chartSongs.get(5).getId().
            MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance((AppState.chartSongs.get(position)).getId()));
        } else {
            try {
                Toast.makeText(owner.getActivity(), R.string.please_connect_internet, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }
}
