/*
 * Forwards clicks on the submit button to the fragment's validateAndSubmit, which checks the form
 * and saves the playlist.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class CreatePlaylistClickListener implements View.OnClickListener {
    final CreatePlaylistFragment fragment;

    CreatePlaylistClickListener(CreatePlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validateAndSubmit();
    }
}
