/*
 * Runnable that hides the action bar held statically by the main activity each time it is run.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class HideBannerRunnable implements Runnable {
		final CloudSongFragment fragment;

		HideBannerRunnable(CloudSongFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			MainActivity.actionBar.hide();
		}
	}
