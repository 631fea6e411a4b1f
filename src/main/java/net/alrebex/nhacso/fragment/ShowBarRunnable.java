/*
 * Shows the main activity's action bar when run; BrowseTagFragment posts it 500 ms after building
 * its views.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class ShowBarRunnable implements Runnable {
	
	@SuppressWarnings("unused")
	private final BrowseTagFragment owner;
	
	ShowBarRunnable(BrowseTagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainActivity.actionBar.show();
	}

}
