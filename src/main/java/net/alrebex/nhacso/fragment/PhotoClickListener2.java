/*
 * Opens the fragment's photo dialog whenever the attached view is clicked.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class PhotoClickListener2 implements View.OnClickListener {

    final PlaylistBuilder fragment;

    PhotoClickListener2(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void onClick(View v) {
        fragment.showPhotoDialog();
    }
}
