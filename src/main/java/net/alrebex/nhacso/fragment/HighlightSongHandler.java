package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.SongDataResponse;

/**
 * Appends each page of highlighted songs from a SongDataResponse to HighlightSongFragment's static
 * list, advances the static page, then removes the footer and hides the dialog.
 */
class HighlightSongHandler extends Handler {
	final HighlightSongFragment fragment;

	HighlightSongHandler(HighlightSongFragment fragment) {
		this.fragment = fragment;
	}

	private final void onMessage(final Message msg) {
		if (msg.obj != null) {
			fragment.newSongs = ((SongDataResponse) msg.obj).getData();
			// Empty data keeps loadingMore set, which ends scroll paging; only showSongs clears
			// that flag.
			if (fragment.newSongs.size() == 0) {
				fragment.loadingMore = true;
			} else {
				HighlightSongFragment.songs.addAll(fragment.newSongs);
				fragment.showSongs();
				HighlightSongFragment.page++;
			}
		} 
		// Removing the footer is wrapped in a try because it may fail; hiding the dialog below
		// runs whether or not it does.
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
