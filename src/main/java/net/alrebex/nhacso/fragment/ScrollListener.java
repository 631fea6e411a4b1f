/*
 * On API 19 and above, hides the main action bar while the view scrolls down past
 * AppState.pageLimit; any other scroll schedules the bar to reappear.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.os.Handler;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.ScrollViewExt;
import net.alrebex.nhacso.utils.ScrollViewListener;

class ScrollListener implements ScrollViewListener {
    final HomeFragment home;

    ScrollListener(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX,
            int oldY) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (y > AppState.pageLimit && y > oldY) {
                MainActivity.actionBar.hide();
            } else {
                // For example, scrolling up from oldY 300 to y 200 lands here, and the bar shows
                // 500 ms later.
                new Handler().postDelayed(new ShowActionBarTask(this), 500);
            }
        }

    }
}
