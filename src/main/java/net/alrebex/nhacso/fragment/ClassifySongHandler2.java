/*
 * Receives fetched pages for ClassifySongFragment2 and appends them to its list. It always removes
 * the footer and dismisses the loading indicator, even when no data came.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Video;

class ClassifySongHandler2 extends Handler {
	final ClassifySongFragment2 owner;

	ClassifySongHandler2(ClassifySongFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				// Any failure, such as msg.obj not being a list, is caught, and the list is left
				// unchanged.
				owner.newSongs = (ArrayList<Video>) msg.obj;
				// An empty page leaves loading true, so showAdapter never runs and the fragment
				// stops treating the list as ready for more.
				if (owner.newSongs.size() == 0) {
					owner.loading = true;
				} else {
					owner.songs.addAll(owner.newSongs);
					owner.showAdapter();
					// Advanced only after a non-empty page is shown, so the next request asks for
					// the page after it.
					owner.page++;
				}
			} catch (Exception e) {
			}
		}
		// Runs for every message, including a null obj. Errors, such as the view being gone, are
		// ignored.
		try {
			owner.listView.removeFooterView(owner.footerView);
			owner.loadingHelper.dismiss();
		} catch (Exception e) {

		}

	}
}
