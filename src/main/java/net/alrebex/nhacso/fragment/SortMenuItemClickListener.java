/*
 * Applies the chosen sort to the shared AppState.albumList and records it in
 * MyCloudPlaylistFragment.sortOrder, so applySort repeats it on later loads.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import java.util.Collections;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;

class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final SortButtonClickListener clickListener;

    SortMenuItemClickListener(SortButtonClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMenuItemClick(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            case R.id.ascending_sort:
                Collections.sort(AppState.albumList, MyCloudPlaylistFragment.ascendingComparator);
                MyCloudPlaylistFragment.sortOrder = "AZ";
                // initViews nulls the adapter and re-attaches listeners, so the next applySort
                // rebuilds the grid from the sorted list.
                clickListener.fragment.initViews();
                break;
            case R.id.descending_sort:
                Collections.sort(AppState.albumList, MyCloudPlaylistFragment.descendingComparator);
                MyCloudPlaylistFragment.sortOrder = "ZA";
                clickListener.fragment.initViews();
                break;
        }
        // Every item counts as handled, including ids that match neither case.
        return true;
    }
}
