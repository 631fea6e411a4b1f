/*
 * Starts loading the next video ranking page when the list is scrolled to its last item, adding
 * the footer while the load runs.
 */
package net.alrebex.nhacso.fragment;

import android.widget.AbsListView;

class VideoScrollListener implements
    AbsListView.OnScrollListener {
  final VideoRankingFragment fragment;

  VideoScrollListener(VideoRankingFragment fragment) {
    this.fragment = fragment;
  }

  public void onScroll(AbsListView listview, int i, int j, int k) {
    // i is the first visible row, j the visible count and k the total; 14 + 6 >= 20 triggers a
    // load.
    if (!this.fragment.loading && i + j >= k) {
      // Set first so later scroll callbacks do not start a second load before the handler answers.
      fragment.loading = true;
      if (fragment.adapter != null) {
        fragment.loadVideos(null);
          fragment.listView.addFooterView(fragment.footerView);
        }
        }
        }

  public void onScrollStateChanged(AbsListView arg0, int arg1) {
  }
}
