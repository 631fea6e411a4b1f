/*
 * Starts loading the next ranking album page when the list is scrolled to its last item, and shows
 * the footer while that load runs.
 */
package net.alrebex.nhacso.fragment;

import android.widget.AbsListView;

class AlbumScrollListener2 implements
    AbsListView.OnScrollListener {
  final RankingAlbumFragment fragment;

  AlbumScrollListener2(RankingAlbumFragment fragment) {
    this.fragment = fragment;
  }

  public void onScroll(AbsListView listview, int i, int j, int k) {
    // i is the first visible row, j the visible count and k the total; 15 + 5 >= 20 means the end
    // is on screen.
    if (!this.fragment.loading && i + j >= k) {
        // The flag is set first so further onScroll calls do not start duplicate loads.
        fragment.loading = true;
        if (fragment.adapter != null) {
          fragment.loadAlbums(null);
        fragment.listView.addFooterView(fragment.footerView);
      }
    }
  }

  public void onScrollStateChanged(AbsListView arg0, int arg1) {
  }
}
