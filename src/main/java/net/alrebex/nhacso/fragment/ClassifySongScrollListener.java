package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

/**
 * Hides or shows the activity's action bar by scroll direction, and asks ClassifySongFragment for
 * the next page when the list reaches its end. It keeps only the previous first visible position
 * as state.
 */
class ClassifySongScrollListener implements AbsListView.OnScrollListener {
	final ClassifySongFragment fragment;
	int lastFirstVisible;

	ClassifySongScrollListener(ClassifySongFragment fragment) {
		this.fragment = fragment;
		lastFirstVisible = 0;
	}

	private final void handleScroll(
			final AbsListView view,
			final int firstVisibleItem,
			final int visibleItemCount,
			final int totalItemCount) {
		// The id check limits the action-bar logic to the fragment's own list; the paging check
		// below runs for any list.
		if (fragment.listView != null && view.getId() == fragment.listView.getId()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Hide the action bar when scrolling down, show it when scrolling up
				int currentFirstVisible = fragment.listView.getFirstVisiblePosition();

				// Example: the first visible position goes from 3 to 5, so the bar hides. From 5
				// to 2 it shows. An equal position changes nothing.
				if (currentFirstVisible > lastFirstVisible) {
					MainActivity.actionBar.hide();
				} else if (currentFirstVisible < lastFirstVisible) {
					MainActivity.actionBar.show();
				}

				lastFirstVisible = currentFirstVisible;
			}
		}

		// Example: first 30 plus visible 6 is at least a total of 36, so the end is reached.
		// Setting loadingMore first stops repeated onScroll calls from firing duplicate loads.
		if (!fragment.loadingMore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			fragment.loadingMore = true;
			// While page is 1 the initial load from initViews is still the only request.
			// loadingMore is left true, and only showSongs clears it.
			if (fragment.page != 1) {
				fragment.loadSongs();
				// The footer shows progress while the next page is fetched.
				fragment.listView.addFooterView(fragment.footerView);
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
		handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(
			final AbsListView view,
			final int scrollState) {
	}
}
