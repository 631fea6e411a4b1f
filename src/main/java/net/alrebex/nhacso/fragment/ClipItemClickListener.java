/*
 * Plays a HomeFragment video when one of its items is tapped and the device is online, passing
 * that item's URL and id to MainActivity's video panel. When offline, it shows a short toast
 * asking for a connection.
 */
package net.alrebex.nhacso.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class ClipItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    ClipItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils2.isNetworkConnected(this.fragment.getActivity())) {
            // Only NullPointerException is caught and logged, such as a null entry in videoItems.
            // An index outside videoItems is not caught here.
            try {
                MainActivity.showVideoPanel(this.fragment.videoItems.get(position).getVideoUrl(), this.fragment.videoItems.get(position).getId());
                return;
            } catch (NullPointerException e) {
                Log.e("null pointer", e.toString());
                return;
            }
        }
        try {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
        }
    }
}
