/*
 * Holds the four views of a player track row, so PlayerSongAdapter looks them up only when the row
 * is inflated.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class PlayerSongViewHolder {
  TextView numberView;
  TextView titleView;
  TextView artistView;
  ImageButton moreButton;
  final PlayerSongAdapter parent;

  PlayerSongViewHolder(PlayerSongAdapter parent) {
    this.parent = parent;
  }
}
