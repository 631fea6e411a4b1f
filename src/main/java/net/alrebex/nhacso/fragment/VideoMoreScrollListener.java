/*
 * Watches the video grid's scroll, hiding the action bar when moving down and showing it when
 * moving up. It also starts loading the next page of videos once the last item comes into view.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

class VideoMoreScrollListener implements AbsListView.OnScrollListener {
    /**
     * First visible position seen on the previous callback, compared against the new one to tell
     * the scroll direction.
     */
    int firstVisible;
    final VideoMoreFragment fragment;
    VideoMoreScrollListener(VideoMoreFragment fragment) {
        this.fragment = fragment;
        firstVisible = 0;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        if (fragment.videoGrid != null && abslistview.getId() == fragment.videoGrid.getId() && Build.VERSION.SDK_INT >= 19) {
            int l = fragment.videoGrid.getFirstVisiblePosition();
            // Going from position 3 to 5 hides the bar and from 5 to 3 shows it; an unchanged
            // position does nothing.
            if (l > firstVisible) {
                MainActivity.actionBar.hide();
            } else if (l < firstVisible) {
                MainActivity.actionBar.show();
            }
            firstVisible = l;
        }
        // i is the first visible item, j the visible count and k the total. With 12 items, first 8
        // and 4 visible, 8 + 4 >= 12 triggers a load.
        if (!fragment.loading && i + j >= k) {
            // The flag is set before requesting, so the many scroll callbacks that follow do not
            // fire duplicate requests.
            fragment.loading = true;
            // On page 1 or with no adapter, the flag is set but no request goes out.
            if (VideoMoreFragment.pageNumber != 1 && fragment.videoAdapter != null) {
                fragment.loadVideos();
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
