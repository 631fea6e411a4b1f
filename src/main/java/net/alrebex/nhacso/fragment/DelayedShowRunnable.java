/*
 * Shows the activity's action bar when run; ChartFragment posts it half a second after setting up
 * its views.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class DelayedShowRunnable implements Runnable {

	final ChartFragment chartFragment;

	DelayedShowRunnable(ChartFragment chartFragment) {
		this.chartFragment = chartFragment;
	}

	@Override
	public void run() {
		MainActivity.actionBar.show();
	}
}
