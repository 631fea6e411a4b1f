/*
 * Caches the title, the creator text, the square cover and the play layout of one home playlist
 * row, with a reference back to its adapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class PlaylistHomeViewHolder {
    final PlaylistHomeAdapter adapter;
    TextView artist;
    SquareImageView image;
    RelativeLayout layout;
    TextView name;


    PlaylistHomeViewHolder(PlaylistHomeAdapter playlistHomeAdapter) {
        this.adapter = playlistHomeAdapter;
    }
}
