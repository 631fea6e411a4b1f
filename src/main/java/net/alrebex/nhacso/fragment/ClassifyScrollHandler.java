/*
 * Hides the action bar when the browse list scrolls down and shows it when the list scrolls up, on
 * KitKat and newer. Each callback compares the first visible position with the one saved on the
 * previous callback.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

class ClassifyScrollHandler implements AbsListView.OnScrollListener {
	final ClassifyListFragment classifyFragment;
	private int lastFirstVisible;

	ClassifyScrollHandler(ClassifyListFragment fragment) {
		super();
		classifyFragment = fragment;
		lastFirstVisible = 0;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Scroll events from any other list view are ignored.
		if (view.getId() == classifyFragment.expandableList.getId()) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				int currentFirstVisible = classifyFragment.expandableList
						.getFirstVisiblePosition();

				// Equal positions leave the bar as it is. For example, going from 3 to 5 hides it,
				// and going from 5 to 4 shows it.
				if (currentFirstVisible > lastFirstVisible) {
					MainActivity.actionBar.hide();
				} else if (currentFirstVisible < lastFirstVisible) {
					MainActivity.actionBar.show();
				}
				lastFirstVisible = currentFirstVisible;
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
