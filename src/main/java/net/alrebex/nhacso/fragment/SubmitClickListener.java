/*
 * Starts saving the playlist through the fragment each time the attached view is clicked.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PlaylistBuilder fragment;

    SubmitClickListener(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void onClick(View v) {
        fragment.savePlaylist();
    }
}
