/*
 * Receives fetched video pages for VideoMoreFragment2 and appends them to the static cachedVideos.
 * It always hides the "more" progress bar and dismisses the loading indicator.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Video;

class VideoHandler extends Handler {
	final VideoMoreFragment2 owner;

	VideoHandler(VideoMoreFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			// msg.obj is cast without a guard, so a non-list result throws here, outside any try.
			owner.pageItems = (ArrayList<Video>) msg.obj;
			// An empty page keeps loading true, which stops VideoScrollListener3 from requesting
			// further pages.
			if (owner.pageItems.size() == 0) {
				owner.loading = true;
			} else {
				// The static page is advanced before the items are added, so the next request asks
				// for the following page even if display fails.
				VideoMoreFragment2.page++;
				try {
					VideoMoreFragment2.cachedVideos
							.addAll(owner.pageItems);
					owner.showAdapter();
				} catch (Exception e) {
				}
			}
		}
		try {
			owner.moreProgress.setVisibility(View.GONE);
		} catch (Exception e) {

		}

		// This call is not wrapped, unlike the progress bar update above.
		owner.loadingHelper.dismiss();
	}
}
