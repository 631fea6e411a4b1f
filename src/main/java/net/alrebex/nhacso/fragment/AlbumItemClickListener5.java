/*
 * Switches the owning AlbumDetailFragment to a tapped album by the same artist, then scrolls to
 * the top and reloads.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener5 implements AdapterView.OnItemClickListener {
	final AlbumDetailFragment owner;

	AlbumItemClickListener5(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as an index into getAlbumSameArtist(), so the rows must
		// follow that list's order.
		this.owner.albumId = this.owner.detail.getAlbumSameArtist().get(position).getId();
		this.owner.scrollView.smoothScrollTo(0, 0);
		this.owner.refreshable.refresh();
		this.owner.refresh();
	}
}
