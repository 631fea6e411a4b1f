/*
 * Opens the video panel for the item at the clicked grid position. The URL and id come from the
 * static VideoMoreFragment.videoList, which VideoMoreHandler extends page by page.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

class VideoMoreItemClickListener implements AdapterView.OnItemClickListener {
    final VideoMoreFragment fragment;

    VideoMoreItemClickListener(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        MainActivity.showVideoPanel(VideoMoreFragment.videoList.get(i).getVideoUrl(), VideoMoreFragment.videoList.get(i).getId());
    }
}
