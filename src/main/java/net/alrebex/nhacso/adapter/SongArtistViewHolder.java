/*
 * Cached song name, artist name and more button views for one artist-detail row, kept in the row
 * view's tag by SongArtistDetailAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class SongArtistViewHolder {
    final SongArtistDetailAdapter outer;

    SongArtistViewHolder(SongArtistDetailAdapter songArtistDetailAdapter) {
        this.outer = songArtistDetailAdapter;
    }

    TextView songNameView, artistNameView;
    ImageButton moreButton;
}
