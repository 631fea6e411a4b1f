/*
 * Receives a fetched page as a list of Video in msg.obj, appends it to the fragment's static
 * cache, refreshes the grid, then hides both progress indicators.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Video;

class VideoListHandler extends Handler {

    final VideoListFragment fragment;

    VideoListHandler(VideoListFragment param) {
        super();
        fragment = param;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            fragment.newVideos = (ArrayList<Video>) msg.obj;

            // An empty page leaves endReached true, so scrolling stops requesting more.
            if (fragment.newVideos.size() == 0) {
                fragment.endReached = true;//no more data available

            } else {
                // Advanced only on a non-empty page, so the next load asks for the following one.
                VideoListFragment.page++;
                try {
                    VideoListFragment.cachedVideos
                            .addAll(fragment.newVideos);
                    fragment.updateAdapter();

                } catch (Exception e2) {
                }
            }
        }

        try {

            fragment.loadMoreProgress.setVisibility(View.GONE);
        } catch (Exception e1) {
        }

        fragment.loadingHelper.dismiss();
    }
}
