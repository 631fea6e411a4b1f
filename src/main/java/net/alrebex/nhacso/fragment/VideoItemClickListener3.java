/*
 * Opens a tapped liked video in the main activity's video panel, passing its URL and id from
 * AppState.selectedPlaylist, or shows a connect-to-internet toast when offline.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class VideoItemClickListener3 implements AdapterView.OnItemClickListener {
    final MyCloudLikeFragment fragment;

    VideoItemClickListener3(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        try {
            if (AppUtils2.isNetworkConnected(fragment.getActivity())) {
                // Index i matches the video list that bindAdapters gave to the video adapter;
                // errors such as a missing list are swallowed by the catch.
                MainActivity.showVideoPanel(AppState.selectedPlaylist.getVideo().get(i).getVideoUrl(), AppState.selectedPlaylist.getVideo().get(i).getId());
                return;
            }
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
