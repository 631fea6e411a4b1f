/*
 * On a tap in the search grid, hides the keyboard and opens the album detail screen for the tapped
 * album.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener{
    final SearchAlbumFragment fragment;

    SearchItemClickListener(SearchAlbumFragment fragment){
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        fragment.hideKeyboard();
        // The position indexes fragment.albums, the same list the grid adapter displays.
        MainActivity.showFragmentWithBackStack(AlbumDetailFragment.newInstance(fragment.albums.get(position).getId()));
    }
}
