package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Playlist;

/**
 * Appends each page of playlists to PagingController's items, refreshes its adapter, and advances
 * the static page. It always hides the loading bar afterwards.
 */
class PagingHandler extends Handler {
	final PagingController paging;

	PagingHandler(PagingController paging) {
		this.paging = paging;
	}

	private final void onMessage(final Message msg) {
		if (msg.obj != null){
			try {
				// Unchecked cast; any failure in this block, including a wrong type, is swallowed.
				paging.newItems = (ArrayList<Playlist>) msg.obj;
				if (paging.newItems.size() == 0) {
					// An empty page leaves busy set, so the scroll listener makes no further
					// requests.
					paging.busy = true;
				} else {
					paging.items.addAll(paging.newItems);
					paging.refreshAdapter();
					PagingController.page++;
				}
			} catch (Exception e) { }
		}
		try {
			// Runs even when obj is null, so the bar never stays visible after a reply.
			paging.loadingBar.setVisibility(View.GONE);
		} catch (Exception e) { }
	}

	// IMPLs

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}
}
