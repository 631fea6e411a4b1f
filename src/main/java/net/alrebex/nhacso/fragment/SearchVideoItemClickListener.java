package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

/**
 * Opens the video panel for the tapped search result, using the video's url and id.
 */
class SearchVideoItemClickListener implements AdapterView.OnItemClickListener {
	final SearchVideoFragment fragment;

	SearchVideoItemClickListener(SearchVideoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * position indexes videos directly, so list positions must match list indexes.
	 */
	private final void onItemClick(final int position) {
		MainActivity.showVideoPanel(
				fragment.videos.get(position).getVideoUrl(),
				fragment.videos.get(position).getId());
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
