/*
 * Handles a tap on the playlist title in the likes tab by pushing a new AlbumMoreFragment through
 * MainActivity.showFragmentWithBackStack.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class ShowPlaylistsClickListener implements View.OnClickListener {
    final MyCloudLikeFragment fragment;

    ShowPlaylistsClickListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(AlbumMoreFragment.newInstance());
    }
}
