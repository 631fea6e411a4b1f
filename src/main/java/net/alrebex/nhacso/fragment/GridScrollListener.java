/*
 * Watches the cloud playlist grid's scrolling, forwarding each event to the shared scroll listener
 * and asking the fragment for the next page once the last item comes into view.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.alrebex.nhacso.utils.AppState;

class GridScrollListener implements AbsListView.OnScrollListener {
     final MyCloudPlaylistFragment fragment;

    GridScrollListener(MyCloudPlaylistFragment fragment) {
          super();
          this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int k) {
        if ( fragment.scrollListener != null)
             fragment.scrollListener.onListScroll(view, i, j, k,  fragment.position);
        // The end is reached when first visible plus visible count covers the total, e.g. 15 + 5
        // >= 20. The loading flag is set first, so later scroll events start no second request,
        // even when nothing is fetched below.
        if (! fragment.loading && i + j >= k) {
             fragment.loading = true;
            // Nothing is fetched while pageIndex is 1 or before the adapter exists.
            if ( MyCloudPlaylistFragment.pageIndex != 1 && fragment.playlistAdapter != null) {
                 fragment.loadPage(AppState.settings.getId());
                 fragment.moreProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
    }
}
