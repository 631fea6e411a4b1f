/*
 * Touch listener that, on any touch of the cloud song list, calls the fragment's optional scroll
 * listener with zero positions and the current offset.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements  View.OnTouchListener {
		final CloudSongFragment fragment;

		ListTouchListener(CloudSongFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (fragment.scrollListener != null) {
				fragment.scrollListener.onListScroll(CloudSongFragment.listView, 0, 0, 0, fragment.scrollOffset);
			}
			// Returning false leaves the touch unconsumed, so the list still scrolls and handles
			// clicks.
			return false;
		}
	}
