package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

/**
 * Opens a PlaylistFragment on the back stack for the tapped playlist from PagingController's
 * items.
 */
class SongItemClickListener5 implements AdapterView.OnItemClickListener {
	final PagingController paging;

	SongItemClickListener5(PagingController paging) {
		this.paging = paging;
	}

	private final void onItemClick(final int position) {
		// clear is called before items is read for the tapped position.
		paging.clear();
		MainActivity.showFragmentWithBackStack(
				PlaylistFragment.newInstance(
						paging.items.get(position).getId()));
	}

	// IMPLs

	@Override
	public void onItemClick(
			final AdapterView<?> parent, 
			final View view, 
			final int position, 
			final long id) {
		onItemClick(position);
	}
}
