/*
 * Opens the song menu for the track at the stored position, passing the adapter's activity, the
 * clicked view and false.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class PlaylistDetailSongListener implements View.OnClickListener {
    final PlaylistDetailAdapter adapter;
    private final int position;


    PlaylistDetailSongListener(PlaylistDetailAdapter playlistDetailAdapter, int position) {
        this.adapter = playlistDetailAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The track is read from adapter.items at click time, so it reflects the list as it stands
        // then.
        SongActions.showSongMenu(adapter.activity, view, adapter.items.get(this.position), false);
    }
}
