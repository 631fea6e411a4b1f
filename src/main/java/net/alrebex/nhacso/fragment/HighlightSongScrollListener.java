package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.util.Log;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

/**
 * Hides or shows the activity's action bar according to scroll direction, and requests the next
 * highlight page when the list end is reached.
 */
class HighlightSongScrollListener implements AbsListView.OnScrollListener {
	final HighlightSongFragment fragment;
	int lastFirstVisible;

	HighlightSongScrollListener(HighlightSongFragment fragment) {
		this.fragment = fragment;
		lastFirstVisible = 0;
	}

	private final void handleScroll(
			final AbsListView view, 
			final int firstVisibleItem,
			final int visibleItemCount, 
			final int totalItemCount) {
		if (fragment.listView != null && view.getId() == fragment.listView.getId()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Hide the action bar when scrolling down, show it when scrolling up
				int currentFirstVisible = fragment.listView.getFirstVisiblePosition();

				// Example: the first visible position moves from 2 to 4, so the bar hides; from 4
				// to 1, it shows.
				if (currentFirstVisible > lastFirstVisible) {
					MainActivity.actionBar.hide();
				} else if (currentFirstVisible < lastFirstVisible) {
					MainActivity.actionBar.show();
				}

				lastFirstVisible = currentFirstVisible;
			}
		}

		// Example: 14 plus 6 is at least 20 items, so the end is reached. Setting loadingMore
		// first prevents duplicate requests from repeated onScroll calls.
		if (!fragment.loadingMore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			fragment.loadingMore = true;
			if (HighlightSongFragment.page != 1) {
				Log.e("ssssssssongmore","oke");
				// Later pages pass a null progress bar; the footer added next serves as the
				// indicator.
				fragment.loadSongs(fragment.startPage, null);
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
