/*
 * Shows or hides the action bar on the category detail screen according to its vertical scroll
 * offset, on KitKat and newer.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.ScrollViewExt;

class ClassifyScrollListener implements
		net.alrebex.nhacso.utils.ScrollViewListener {
	final ClassifyDetailFragment fragment;
	private int lastScrollY;
	private boolean barVisible;

	ClassifyScrollListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
		lastScrollY = 0;
		barVisible = true;
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
			int oldx, int oldy) {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// Direction is not considered: on every scroll event, an offset above
			// AppState.pageLimit hides the bar and an offset at or below it shows the bar.
			if (y > AppState.pageLimit) {
				MainActivity.actionBar.hide();
			} else {
				MainActivity.actionBar.show();
			}
		}
	}
}
