/*
 * Opens a PlaylistFragment on the back stack for the album tapped in AlbumMoreFragment's grid. The
 * grid position indexes AppState.albumResults, the same list the grid's adapter is built on.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class AlbumItemOpenListener implements AdapterView.OnItemClickListener {
    final AlbumMoreFragment fragment;

    AlbumItemOpenListener(AlbumMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i,long id) {
        MainActivity.showFragmentWithBackStack(PlaylistFragment.newInstance(AppState.albumResults.get(i).getId()));
    }
}
