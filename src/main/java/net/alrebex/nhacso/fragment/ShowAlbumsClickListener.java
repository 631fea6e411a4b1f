/*
 * Handles a tap on the album title in the likes tab by pushing a new AlbumsFragment through
 * MainActivity.showFragmentWithBackStack.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class ShowAlbumsClickListener implements View.OnClickListener {
    final MyCloudLikeFragment fragment;

    ShowAlbumsClickListener(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showFragmentWithBackStack(AlbumsFragment.newInstance());
    }
}
