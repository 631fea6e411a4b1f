/*
 * Retries after a failed first load. It hides the reload layout, then either shows albums already
 * held in AppState, or resets to page 1 with a new empty list, shows the loading overlay and loads
 * again.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model.CloudPlaylist;
import net.alrebex.nhacso.utils.AppState;

class TagReloadClickListener implements View.OnClickListener {
	
	private final BrowseTagFragment owner;
	
	TagReloadClickListener(BrowseTagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.reloadLayout.setVisibility(View.GONE);
		if (AppState.chartAlbums != null
				&& AppState.chartAlbums.size() != 0)
			owner.showTags();
		else {
			BrowseTagFragment.pageIndex = 1;
			AppState.chartAlbums = new ArrayList<CloudPlaylist>();
			owner.tagCache.show();
			owner.loadTags();
		}
	}
	
}
