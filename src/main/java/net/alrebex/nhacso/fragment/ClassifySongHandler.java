/*
 * Receives a loaded page of songs and merges it into the owning fragment. Non-empty pages are
 * appended, shown and advance the page counter; an empty page only keeps loadingMore set. In every
 * case except a missing song list, the loading footer and dialog are then dismissed.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.SongsResponse;

class ClassifySongHandler extends Handler {
	final ClassifySongFragment fragment;

	ClassifySongHandler(ClassifySongFragment fragment) {
		this.fragment = fragment;
	}

	private final void onMessage(final Message msg) {
		// Returns before touching the footer or dialog while the fragment has no song list.
		if (fragment.songs == null) {
			return;
		}
		if (msg.obj != null) {
			fragment.newSongs = ((SongsResponse) msg.obj).getData();
			if (fragment.newSongs.size() == 0) {
				fragment.loadingMore = true;
			} else {
				fragment.songs.addAll(fragment.newSongs);
				fragment.showSongs();
				fragment.page++;
			}
		} 
		// The footer is removed even for a null or empty result, and a failing removal is ignored.
		try {
			fragment.listView.removeFooterView(fragment.footerView);
		} catch (Exception e) { }
		fragment.progressDialog.hideLoading();
	}

	//	IMPLs

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}
}
