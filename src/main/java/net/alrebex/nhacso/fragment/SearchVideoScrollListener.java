package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page of search videos for the fragment's keyword when the list end is reached,
 * and shows the loading bar until SearchVideoHandler hides it.
 */
class SearchVideoScrollListener implements AbsListView.OnScrollListener {
	final SearchVideoFragment fragment;

	SearchVideoScrollListener(SearchVideoFragment fragment) {
		this.fragment = fragment;
	}
	private final void onScroll(
			final int firstVisibleItem, 
			final int visibleItemCount, 
			final int totalItemCount) {
		// Example: 16 plus 4 is at least 20, so the end is reached. loadingMore is set first so
		// only one request is in flight.
		if (!fragment.loadingMore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			fragment.loadingMore = true;
			// Nothing is requested while currentPage is still 1, so the flag remains set until
			// that page's response clears it.
			if (SearchVideoFragment.currentPage != 1) {
				fragment.loadVideos(fragment.keyword, SearchVideoFragment.currentPage);
				fragment.loadingBar.setVisibility(View.VISIBLE);
			}
		}
	}

	// IMPLs

	@Override
	public void onScrollStateChanged(
			final AbsListView view,
			final int scrollState) {
	}

	@Override
	public void onScroll(
			final AbsListView view, 
			final int firstVisibleItem,
			final int visibleItemCount, 
			final int totalItemCount) {
		onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
