/*
 * Folds one page of video results into ArtistVideosFragment's state. It hides the progress bar,
 * then either appends the videos and advances the page counter or marks the list as exhausted, and
 * finally refreshes the adapter, which also clears the fragment's loading flag.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Video;

class ArtistVideosHandler extends Handler {
    final ArtistVideosFragment fragment;

    ArtistVideosHandler(ArtistVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.progressBar.setVisibility(View.GONE);
        if (msg.obj != null) {
            ArrayList<Video> newVideos = (ArrayList<Video>) msg.obj;
            // An empty page and a null result both set noMoreData, which blocks any further
            // loadPage calls from onScroll.
            if (newVideos.size() == 0) {
                fragment.noMoreData = true;
            } else {
                fragment.videos.addAll(newVideos);
                fragment.page++;
            }
        } else {
            fragment.noMoreData = true;
        }
        try {
            fragment.refreshAdapter();
        } catch (Exception e) {
        }
    }
}
