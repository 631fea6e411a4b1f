/*
 * Handles picks in the sort popup. It sorts the cloud song fragment's static song list in place
 * with the shared comparators, records the order as "AZ" or "ZA", then refreshes.
 */
package net.alrebex.nhacso.fragment;

import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

import java.util.Collections;

import net.alrebex.nhacso.R;

class SortItemClickListener implements OnMenuItemClickListener {
		final SortMenuOpener opener;

		SortItemClickListener(SortMenuOpener opener) {
			this.opener = opener;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
		    // Every branch returns true, so any item, including unknown ids, counts as handled.
		    switch (item.getItemId()) {
		        case R.id.ascending_sort:
		        	// The list is sorted and sortOrder set before refresh is called, so the
		        	// refresh runs with the new order in place.
		        	Collections.sort(CloudSongFragment.songs, CloudSongFragment.ascComparator);
		        	CloudSongFragment.sortOrder = "AZ";
		        	CloudSongFragment.refresh();
		            return true;
		        case R.id.descending_sort:
		        	Collections.sort(CloudSongFragment.songs, CloudSongFragment.descComparator);
		        	CloudSongFragment.sortOrder = "ZA";
		        	CloudSongFragment.refresh();
		            return true;
		        default:
		            return true;
		    }
		}
	}
