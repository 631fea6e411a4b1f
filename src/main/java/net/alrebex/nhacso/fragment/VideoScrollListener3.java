/*
 * Watches the video grid's scroll. It hides or shows the shared action bar by scroll direction and
 * asks VideoMoreFragment2 for the next page near the end.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import net.alrebex.nhacso.activity.MainActivity;

class VideoScrollListener3 implements OnScrollListener {
	/**
	 * First visible position seen at the previous callback, used to detect the scroll direction.
	 */
	int lastFirstVisible = 0;
	final VideoMoreFragment2 owner;

	VideoScrollListener3(VideoMoreFragment2 oclass) {
		this.owner = oclass;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Acts only on the fragment's own grid, which is null after onDestroy.
		if (owner.gridView != null && view.getId() == owner.gridView.getId()) {
			if (Build.VERSION.SDK_INT >= 19) {
				final int currentFirstVisible = owner.gridView
						.getFirstVisiblePosition();
				// A larger first position means scrolling down, so the bar hides. A smaller one
				// means up, so it shows. No change leaves it as it is.
				if (currentFirstVisible > lastFirstVisible) {
					MainActivity.actionBar.hide();
				} else if (currentFirstVisible < lastFirstVisible) {
					MainActivity.actionBar.show();
				}

				lastFirstVisible = currentFirstVisible;
			}
		}
		// Fires when the visible cells reach the total. For example, first 20 and visible 4 with a
		// total of 24 gives 24 >= 24. Setting loading first prevents repeated requests until
		// showAdapter clears it.
		if (!owner.loading
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			owner.loading = true;
			// Loads only after the first page has arrived, meaning page is past 1 and an adapter
			// exists. Otherwise loading is still set to true.
			if (VideoMoreFragment2.page != 1) {
				if (owner.adapter != null) {
					// No progress bar is given to the fetcher. The grid's own moreProgress is
					// shown instead, and VideoHandler hides it.
					owner.loadPage(owner.pageNumber, null);
					owner.moreProgress.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
