/*
 * Hides the action bar while the scroll view moves down past AppState.pageLimit. Otherwise it
 * posts a ShowBarDelayedRunnable half a second later.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.os.Handler;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.ScrollViewExt;
import net.alrebex.nhacso.utils.ScrollViewListener;

class ScrollListener2 implements ScrollViewListener {
    final VideoMainFragment fragment;

    ScrollListener2(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollviewext, int i, int j, int k, int l) {
        // Runs only on API level 19 and above; on older versions the bar is left as it is.
        if (Build.VERSION.SDK_INT >= 19) {
            // j is the new vertical offset and l the previous one. With pageLimit 300, j 800 and l
            // 600 hides the bar, while j 500 and l 600 posts the runnable.
            if (j <= AppState.pageLimit || j <= l) {
                Handler h2 = new Handler();
                h2.postDelayed(new ShowBarDelayedRunnable(this),500);
            } else {
                MainActivity.actionBar.hide();
            }
        }
    }
}
