/*
 * Caches the menu button, the artist and name text and the image view of one track row, with a
 * reference back to its adapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class PlaylistDetailViewHolder {
    final PlaylistDetailAdapter adapter;
    ImageButton button;
    TextView artist;
    TextView name;
    ImageView image;

    PlaylistDetailViewHolder(PlaylistDetailAdapter playlistDetailAdapter) {
        this.adapter = playlistDetailAdapter;
    }
}
