/*
 * Opens the fragment's photo source dialog when the cover image is tapped.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class PhotoClickListener implements View.OnClickListener{
    final CreatePlaylistFragment fragment;

    PhotoClickListener(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.showPhotoDialog();
    }
}
