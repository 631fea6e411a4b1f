package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VideoFeedResponse;

/**
 * Receives each page of videos for ClassifyVideoFragment and appends it to the fragment's list. It
 * always removes the loading footer and hides the progress dialog afterwards.
 */
class ClassifyVideoHandler extends Handler {
	final ClassifyVideoFragment fragment;

	ClassifyVideoHandler(ClassifyVideoFragment fragment) {
		this.fragment = fragment;
	}

	private final void onMessage(final Message msg) {
		// A null obj skips the data step but still removes the footer and dialog below.
		if (msg.obj != null) {
			try {
				fragment.newVideos = ((VideoFeedResponse) msg.obj).getData();
				// An empty page keeps loadingMore set and skips showVideos, the only shown code
				// that clears it, so paging stops. Any exception, such as a failed cast, is
				// swallowed.
				if (fragment.newVideos.size() == 0) {
					fragment.loadingMore = true;
				} else {
					fragment.videos.addAll(fragment.newVideos);
					fragment.showVideos();
					// page advances only after a non-empty page has been shown.
					fragment.page++;
				}
			} catch (Exception e) { }
		} 
		try {
			fragment.listView.removeFooterView(fragment.footerView);
			fragment.progressDialog.hideLoading();
		} catch (Exception e) { }
	}

	//	IMPLs

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}
}
