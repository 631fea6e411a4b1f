/*
 * Scroll listener for the cloud song list that passes every scroll on to the fragment's optional
 * scroll listener and starts paging at the bottom. It works on static state shared with
 * CloudSongFragment: endOfList, page, adapter, listView and footerView.
 */
package net.alrebex.nhacso.fragment;

import android.widget.AbsListView;

class ListScrollListener implements  AbsListView.OnScrollListener {

		final CloudSongFragment fragment;

		ListScrollListener(CloudSongFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(AbsListView v, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			if (fragment.scrollListener != null) {
				fragment.scrollListener.onListScroll(v, firstVisibleItem, visibleItemCount, totalItemCount, fragment.scrollOffset);
			}

			// The bottom is reached when first plus visible covers the total, e.g. first 10 and
			// visible 8 with a total of 18. endOfList is set first, so later bottom events skip
			// this block while it stays true.
			if (!CloudSongFragment.endOfList && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
				CloudSongFragment.endOfList = true;
				// Paging happens only past page 1 with an adapter present. While toggled, the
				// footer is removed instead of loading.
				if (CloudSongFragment.page != 1 && CloudSongFragment.adapter != null) {
					if (!fragment.toggled) {
						CloudSongFragment.loadPage();
						CloudSongFragment.listView.addFooterView(CloudSongFragment.footerView);
					} else {
						CloudSongFragment.listView.removeFooterView(CloudSongFragment.footerView);
					}
				} else {
					CloudSongFragment.listView.removeFooterView(CloudSongFragment.footerView);
				}
			}
		}
	}
