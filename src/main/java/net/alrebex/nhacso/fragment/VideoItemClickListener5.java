/*
 * Handles taps on the video grid by opening the video panel with the tapped video's URL and id.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

class VideoItemClickListener5 implements AdapterView.OnItemClickListener {

    final VideoListFragment fragment;

    VideoItemClickListener5(VideoListFragment param) {
        super();
        fragment = param;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the static cachedVideos list directly, which matches because
        // updateAdapter builds the grid's adapter over that same list.
        MainActivity.showVideoPanel(VideoListFragment.cachedVideos.get(position).getVideoUrl(),
                VideoListFragment.cachedVideos.get(position).getId());
    }
}
