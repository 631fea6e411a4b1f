package net.alrebex.nhacso.slidingtab;

import android.widget.AbsListView;

import net.alrebex.nhacso.utils.ScrollViewExt;

/*
Links the collapsing header of the cloud pager with the scrolling content of its tab fragments.
 */
public interface HeaderScrollListener {
    void onHeaderScroll(int scrollY, int headerHeight);

    void onListScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int position);

    void onScrollViewChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY, int position);
}
