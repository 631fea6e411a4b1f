/*
 * Forwards each scroll of the singer list, together with the fragment's top offset, to the
 * fragment's scroll listener. Scroll state changes are ignored.
 */
package net.alrebex.nhacso.fragment;

import android.widget.AbsListView;

class SingerScrollListener implements AbsListView.OnScrollListener {
    final MyCloudSingerFragment fragment;

    SingerScrollListener(MyCloudSingerFragment owner) {
        fragment = owner;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The scroll listener is optional, so events are dropped while it is null.
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onListScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount, fragment.topOffset);
        }

    }
}
