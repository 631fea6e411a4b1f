/*
 * Opens the video panel for the latest-episode entry at the clicked position, passing its video
 * URL and id. The position indexes AppState.userInfo.getEpisodeLaster() directly, so the adapter
 * is expected to show that list in the same order.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    final VideoMainFragment fragment;

    EpisodeItemClickListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        MainActivity.showVideoPanel(AppState.userInfo.getEpisodeLaster().get(i).getVideoUrl(), AppState.userInfo.getEpisodeLaster().get(i).getId());
    }
}
