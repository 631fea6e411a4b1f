/*
 * On any touch of the singer list, reports a scroll at position zero with the top offset to the
 * fragment's scroll listener, if one is set.
 */
package net.alrebex.nhacso.fragment;

import android.view.MotionEvent;
import android.view.View;

class SingerTouchListener implements View.OnTouchListener {
    final MyCloudSingerFragment fragment;

    SingerTouchListener(MyCloudSingerFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onListScroll(fragment.listView, 0, 0, 0,
                    fragment.topOffset);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
