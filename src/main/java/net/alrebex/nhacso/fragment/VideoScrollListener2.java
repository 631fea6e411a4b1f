/*
 * Watches the video grid's scrolling to hide the action bar when moving down, show it when moving
 * up, and start the next page load at the end.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

class VideoScrollListener2 implements AbsListView.OnScrollListener {

    final VideoListFragment fragment;
    /**
     * First visible position from the previous callback, compared against the current one to tell
     * the scroll direction.
     */
    int lastFirstVisible;

    VideoScrollListener2(VideoListFragment param) {
        super();
        fragment = param;
        lastFirstVisible = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        if (fragment.gridView != null && view.getId() == fragment.gridView.getId()) {
            final int currentFirstVisible = fragment.gridView.getFirstVisiblePosition();
            // Direction tracking runs only on KitKat and later; older versions leave the action
            // bar alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (currentFirstVisible > lastFirstVisible) {
                    MainActivity.actionBar.hide();
                } else if (currentFirstVisible < lastFirstVisible) {
                    MainActivity.actionBar.show();
                }
                lastFirstVisible = currentFirstVisible;
            }

        }

        if (!fragment.endReached) {
            // True when the last item is on screen, e.g. items 20 to 23 visible out of 24 gives 20
            // + 4 >= 24.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                // Set before loading so repeated scroll callbacks don't start a second request;
                // updateAdapter clears it after new data arrives.
                fragment.endReached = true;

                // Page 1 means the first fetch, which initViews starts itself, has not completed
                // yet.
                if (VideoListFragment.page != 1 && fragment.adapter != null) {
                    fragment.loadVideos();
                    fragment.loadMoreProgress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
