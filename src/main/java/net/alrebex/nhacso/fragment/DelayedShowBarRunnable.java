/*
 * Shows the main activity's action bar when run; TagScrollListener posts it with a 500 ms delay.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class DelayedShowBarRunnable implements Runnable {
	
	@SuppressWarnings("unused")
	private final TagScrollListener owner;
	
	DelayedShowBarRunnable(TagScrollListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainActivity.actionBar.show();
	}

}
