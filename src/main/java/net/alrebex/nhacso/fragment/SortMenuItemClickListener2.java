/*
 * Sorts the shared songs list by the chosen item, records the choice as "AZ" or "ZA" in the
 * fragment, and refreshes the list. Other item ids change nothing, and the click is still reported
 * as handled.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import java.util.Collections;

import net.alrebex.nhacso.R;

class SortMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    final SortMenuClickListener sortMenu;

    SortMenuItemClickListener2(SortMenuClickListener listener) {
        sortMenu = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.ascending_sort:
                // refreshAdapter sorts again by the new sortOrder, which gives the same order.
                // Storing sortOrder keeps later refreshes, such as after a network load, in the
                // chosen order.
                Collections.sort(MyCloudSongFragment.songs, sortMenu.fragment.ascendingComparator);
                sortMenu.fragment.sortOrder = "AZ";
                sortMenu.fragment.refreshAdapter();
                break;

            case R.id.descending_sort:
                Collections.sort(MyCloudSongFragment.songs, sortMenu.fragment.descendingComparator);
                sortMenu.fragment.sortOrder = "ZA";
                sortMenu.fragment.refreshAdapter();
                break;

            default:
                break;
        }

        return true;
    }
}
