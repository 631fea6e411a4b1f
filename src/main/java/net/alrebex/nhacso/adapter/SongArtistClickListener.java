/*
 * Click handler for a row's more button: it opens SongActions' song menu, anchored on the clicked
 * view, for the adapter's track at the captured position.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class SongArtistClickListener implements View.OnClickListener {
    final SongArtistDetailAdapter adapter;
    private final int position;

    SongArtistClickListener(SongArtistDetailAdapter songArtistDetailAdapter, int position) {
        this.adapter = songArtistDetailAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SongActions.showSongMenu(adapter.activity, v, adapter.songs.get(position), false);
    }
}
