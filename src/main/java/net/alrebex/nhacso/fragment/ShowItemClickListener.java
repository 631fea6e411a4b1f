/*
 * Opens a ClassifyVideoFragment on the back stack for the latest TV show at the clicked position,
 * passing that show's id and name. The position indexes AppState.userInfo.getTvshowLaster()
 * directly.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class ShowItemClickListener implements AdapterView.OnItemClickListener {
    final VideoMainFragment fragment;

    ShowItemClickListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        MainActivity.showFragmentWithBackStack(ClassifyVideoFragment.newInstance(AppState.userInfo.getTvshowLaster().get(i).getId(), AppState.userInfo.getTvshowLaster().get(i).getName()));
    }
}
