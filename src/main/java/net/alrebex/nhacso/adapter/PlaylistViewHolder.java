/*
 * Per-row holder for a playlist item's square cover image, name and artist text views and
 * container, tied to its PlaylistDiscoverAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class PlaylistViewHolder {
    final PlaylistDiscoverAdapter outer;

    PlaylistViewHolder(PlaylistDiscoverAdapter playlistDiscoverAdapter) {
        this.outer = playlistDiscoverAdapter;
    }

    SquareImageView coverImage;
    TextView nameView, artistView;
    RelativeLayout container;

}
