/*
 * Passes each swipe-to-refresh gesture straight to the owning AlbumDetailFragment's refresh
 * method. It keeps no state of its own.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AlbumDetailFragment owner;
    SwipeRefreshListener(AlbumDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
