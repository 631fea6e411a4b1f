/*
 * Handles taps on a HomeFragment list. When online, it opens AlbumDetailFragment on the back stack
 * for the tapped entry of the selected item's getAlbumNoibat list. When offline, it shows a short
 * connect-to-internet toast.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    PlaylistItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils2.isNetworkConnected(this.fragment.getActivity())) {
            MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(AppState.selectedItem.getAlbumNoibat().get(position).getId()));
            return;
        }
        // Any exception while building or showing the toast is swallowed, so an offline tap then
        // does nothing visible.
        try {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
        }
    }
}
