/*
 * Requests the next search result page when the grid is scrolled to its last item, and shows the
 * progress bar meanwhile.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener{
    final SearchAlbumFragment fragment;

    SearchScrollListener(SearchAlbumFragment fragment){
        this.fragment = fragment;
    }

    public void onScroll(AbsListView listview, int i, int j, int k) {
        // With 12 as the first visible item, 8 visible and 20 in total, 12 + 8 >= 20 triggers a
        // load.
        if (!this.fragment.loading && i + j >= k) {
            fragment.loading = true;
            // A page of 1 means the first fetch has not finished; loading stays true until its
            // handler calls showAlbums.
            if (SearchAlbumFragment.page != 1) {
                fragment.loadAlbums(fragment.query, SearchAlbumFragment.page);
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }
}
