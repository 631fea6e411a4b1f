/*
 * Hides the shared action bar once the album detail scroll view passes AppState.pageLimit, and
 * shows it again above that point. This only applies on API level 19 and later.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.ScrollViewExt;
import net.alrebex.nhacso.utils.ScrollViewListener;

class HideBarScrollListener implements ScrollViewListener {

	final AlbumDetailFragment owner;

	HideBarScrollListener(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
		if (Build.VERSION.SDK_INT >= 19) {
			// Uses the absolute offset y rather than the direction, so a value at or below the
			// limit always shows the bar.
			if (y > AppState.pageLimit) {
				MainActivity.actionBar.hide();
			} else {
				MainActivity.actionBar.show();
			}
		}
	}

}
