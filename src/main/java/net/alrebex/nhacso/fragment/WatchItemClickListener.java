/*
 * Opens the video panel for the highlight video at the clicked position with its URL and id. It
 * indexes AppState.userInfo.getVideoHighlight() directly by the adapter position.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class WatchItemClickListener implements AdapterView.OnItemClickListener {
    final VideoMainFragment fragment;

    WatchItemClickListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        MainActivity.showVideoPanel(AppState.userInfo.getVideoHighlight().get(i).getVideoUrl(), AppState.userInfo.getVideoHighlight().get(i).getId());
    }
}
