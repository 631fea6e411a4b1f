/*
 * Applies one page of videos delivered in a Message to its fragment: a non-empty page is appended
 * to the static videoList and advances the page counter before the adapter is rebound.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.alrebex.nhacso.model.VideoListResponse;

class VideoMoreHandler extends Handler {
    final VideoMoreFragment fragment;

    VideoMoreHandler(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages arriving after the fragment is detached are dropped without touching its views.
        if (!fragment.isAdded()) {
            return;
        }
        if (message.obj != null) {
            fragment.pageItems = ((VideoListResponse) message.obj).getData();
            if (fragment.pageItems.size() == 0) {
                // An empty page leaves pageNumber unchanged and sets loading.
                fragment.loading = true;
            } else {
                VideoMoreFragment.pageNumber++;
                try {
                    VideoMoreFragment.videoList.addAll(fragment.pageItems);
                    fragment.bindAdapter();
                } catch (Exception e) {
                }
            }
        }

        // The progress bar and loader are hidden even when message.obj is null.
        try {
            fragment.progressBar.setVisibility(View.GONE);
        } catch (Exception exception) {
        }
        fragment.loader.dismiss();
    }
}
