package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * Requests the next page of a PagingController search when the list is scrolled to its end, and
 * shows the loading bar that PagingHandler hides.
 */
class PagingScrollListener implements AbsListView.OnScrollListener {
	final PagingController paging;

	PagingScrollListener(PagingController paging) {
		this.paging = paging;
	}

	private final void onScroll(
			final int firstVisibleItem, 
			final int visibleItemCount, 
			final int totalItemCount) {
		// Example: 10 plus 5 is at least 15, so the end is reached. busy is set before loading so
		// repeated onScroll callbacks fire at most one request.
		if (!paging.busy && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			paging.busy = true;
			// While page is 1 the first page is still outstanding or empty, so nothing is
			// requested. busy stays true.
			if (PagingController.page != 1) {
				paging.loadPage(paging.keyword, PagingController.page);
				paging.loadingBar.setVisibility(View.VISIBLE);
			}
		}
	}

	// IMPLs

	@Override
	public void onScroll(
			final AbsListView view,
			final int firstVisibleItem, 
			final int visibleItemCount, 
			final int totalItemCount) {
		onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(
			final AbsListView view,
			final int scrollState) {
	}
}
