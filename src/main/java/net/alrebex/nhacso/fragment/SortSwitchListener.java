/*
 * Toggle listener for the song list. When on, it sets toggled, drops the adapter and shows local
 * songs. When off, it clears toggled and refreshes the cloud list.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.custom.ToggleListener;

class SortSwitchListener implements ToggleListener {

		final CloudSongFragment fragment;

		SortSwitchListener(CloudSongFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onToggle(boolean on) {
			if (on) {
				// ListScrollListener reads toggled to skip paging while local songs are shown.
				fragment.toggled = true;
				CloudSongFragment.adapter = null;
				CloudSongFragment.loadLocalSongs();
				CloudSongFragment.refreshList();
			} else {
				fragment.toggled = false;
				CloudSongFragment.refresh();
			}
		}
	}
