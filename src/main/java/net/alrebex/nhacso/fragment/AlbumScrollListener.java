/*
 * Watches AlbumMoreFragment's grid while it scrolls. On Android 4.4 and later, the action bar
 * hides when the first visible position moves down and shows again when it moves up. Once the last
 * item comes into view, the next page is requested if earlier pages exist.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import net.alrebex.nhacso.activity.MainActivity;

class AlbumScrollListener implements AbsListView.OnScrollListener {


    /**
     * First visible position seen on the previous callback, compared to detect scroll direction.
     */
    int firstVisibleItem;

    final AlbumMoreFragment fragment;

    AlbumScrollListener(AlbumMoreFragment fragment) {
        this.fragment = fragment;
        firstVisibleItem = 0;
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        if (fragment.gridView != null && view.getId() == fragment.gridView.getId()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //ver >= 4.4
                int currentFirstVisibleItem = fragment.gridView.getFirstVisiblePosition();

                // An equal position, as when scrolling within a row, leaves the bar as it is.
                if(currentFirstVisibleItem > firstVisibleItem){
                    MainActivity.actionBar.hide();
                } else if(currentFirstVisibleItem < firstVisibleItem){
                    MainActivity.actionBar.show();
                }

                firstVisibleItem = currentFirstVisibleItem;
            }
        }

        if (!fragment.loading) {
            // For example, with first 30, count 6 and total 36, 36 >= 36 means the end is visible.
            if (first + count >= total) {
                // Set before the page check. On page 1 no request goes out, and loading stays true
                // until the initial page's refreshAdapter clears it.
                fragment.loading = true;
                // pageNumber 1 means the first page has not arrived yet; initViews already
                // requested that page.
                if (AlbumMoreFragment.pageNumber != 1 && fragment.adapter != null) {
                    fragment.loadPage();
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // NOT USED
    }
}
