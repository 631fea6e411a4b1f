/*
 * Applies a loaded album page to the owning fragment: a non-empty page is appended and the page
 * counter advances, then the loading footer and indicator are removed whatever arrived.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.alrebex.nhacso.model.TvShow;

class ClassifyAlbumHandler extends Handler {
	final ClassifyAlbumFragment owner;

	ClassifyAlbumHandler(ClassifyAlbumFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Nothing is done while the fragment has no album list, and the loading indicator is not
		// dismissed either.
		if (owner.albums == null) {
			return;
		}
		if (msg.obj != null) {
			owner.newAlbums = (ArrayList<TvShow>) msg.obj;
			if (owner.newAlbums.size() == 0) {
				owner.loading = true;
			} else {
				owner.albums.addAll(owner.newAlbums);
				owner.showAdapter();
				owner.page++;
			}
		}
		try {
			owner.listView.removeFooterView(owner.footerView);
		} catch (Exception e) {

		}
		owner.loadingHelper.dismiss();
	}
}
