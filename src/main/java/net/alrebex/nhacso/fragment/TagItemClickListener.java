/*
 * Opens a PlaylistFragment on the back stack for the tapped grid cell. The position indexes
 * AppState.chartAlbums directly, which matches the grid because the adapter is built on that same
 * list.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class TagItemClickListener implements AdapterView.OnItemClickListener {
	
	private final BrowseTagFragment owner;
	
	TagItemClickListener(BrowseTagFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance(AppState.chartAlbums.get(position).getId()));
	}

}
