package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Video;

/**
 * Appends each page of search videos to SearchVideoFragment.videos, shows them, and advances the
 * static currentPage. It always hides the loading bar.
 */
class SearchVideoHandler extends Handler {
	final SearchVideoFragment fragment;

	SearchVideoHandler(SearchVideoFragment fragment) {
		this.fragment = fragment;
	}

	private final void onMessage(final Message msg) {
		if (msg.obj != null) {
			fragment.moreVideos = (ArrayList<Video>) msg.obj;
			// An empty list keeps loadingMore set, so no more pages are requested. A null obj
			// skips this step but still hides the bar.
			if (fragment.moreVideos.size() == 0) {
				fragment.loadingMore = true;
			} else {
				fragment.videos.addAll(fragment.moreVideos);
				fragment.showVideos();
				SearchVideoFragment.currentPage++;
			}
		}
		fragment.loadingBar.setVisibility(View.GONE);
	}

	// IMPLs

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}
}
