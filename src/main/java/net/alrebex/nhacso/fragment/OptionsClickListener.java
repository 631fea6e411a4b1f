/*
 * Opens the download menu from SongActions for the album's songs, anchored to the tapped view. Any
 * exception is swallowed, including the one raised when detail has not loaded yet.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class OptionsClickListener implements View.OnClickListener {

	final AlbumDetailFragment owner;

	OptionsClickListener(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			SongActions.showDownloadMenu(this.owner.getActivity(), v,
					this.owner.detail.getSongOfAlbum(), true, false);
		} catch (Exception e) {
		}
	}
}
