/*
 * Watches the album ListView's scroll. It hides or shows the shared action bar by scroll direction
 * and asks ClassifyAlbumFragment for more items near the end of the list.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import net.alrebex.nhacso.activity.MainActivity;

class ClassifyAlbumScrollListener implements OnScrollListener {
	/**
	 * First visible position from the previous callback, used to tell the scroll direction.
	 */
	int lastFirstVisible = 0;
	final ClassifyAlbumFragment owner;

	ClassifyAlbumScrollListener(ClassifyAlbumFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Reacts only to events from the fragment's own list, and only after that list exists.
		if (owner.listView != null && view.getId() == owner.listView.getId()) {
			if (Build.VERSION.SDK_INT >= 19) {
				final int currentFirstVisible = owner.listView
						.getFirstVisiblePosition();
				// A larger first position means the user scrolled down, so the bar hides. A
				// smaller one means up, so it shows. An equal one leaves the bar as it is.
				if (currentFirstVisible > lastFirstVisible) {
					MainActivity.actionBar.hide();
				} else if (currentFirstVisible < lastFirstVisible) {
					MainActivity.actionBar.show();
				}

				lastFirstVisible = currentFirstVisible;
			}
		}
		// End reached when first plus visible covers the total. For example, 20 + 4 >= 24
		// triggers. The loading flag stops this from firing again until showAdapter clears it.
		if (!owner.loading
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			owner.loading = true;
			// While page is still 1, no request is made here, because initViews starts the first
			// load. The flag is still set to true.
			if (owner.page != 1) {
				owner.loadMore();
				owner.listView.addFooterView(owner.footerView);
			}
		}
	}
}
