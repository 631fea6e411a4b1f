/*
 * Hides the action bar while the tag page scrolls down past AppState.pageLimit, and otherwise
 * schedules the bar to reappear after 500 ms. Below KitKat, scrolling leaves the bar alone.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.os.Handler;
import android.widget.ScrollView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.floating.ScrollChangedListener;
import net.alrebex.nhacso.utils.AppState;

class TagScrollListener implements ScrollChangedListener {
	
	private final BrowseTagFragment owner;
	
	TagScrollListener(BrowseTagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Both conditions are needed. With a limit of 100, scrolling down from 150 to 200
			// hides the bar, but scrolling up from 200 to 150 posts a delayed show.
			if (y > AppState.pageLimit &&
					y > oldy) {
				MainActivity.actionBar.hide();
			} else {
				new Handler().postDelayed(new DelayedShowBarRunnable(this), 500);
			}
		}
	}

}
