/*
 * Opens the detail screen for an album tapped in the category grid. It reads the album's name and
 * id from the shared AppState.mediaPlayer response at the tapped position.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class AlbumItemClickListener implements
		AdapterView.OnItemClickListener {
	final ClassifyDetailFragment fragment;

	AlbumItemClickListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes getListAlbum directly, so it only matches when the grid's
		// adapter was built on that same list, as showData does.
		MainActivity.setTitle(AppState.mediaPlayer
				.getListAlbum().get(position).getName());
		MainActivity.showFragmentWithBackStack(AlbumDetailFragment
				.newInstance(AppState.mediaPlayer
						.getListAlbum().get(position).getId()));
	}
}
