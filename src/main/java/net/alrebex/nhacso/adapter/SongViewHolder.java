/*
 * Holds the views of one CloudSongAdapter song row: picture, name, artist, number, and the
 * on-cloud and sync icons.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SongViewHolder {
  ImageView picture;
  TextView nameView;
  TextView artistView;
  TextView numberView;
  ImageView onCloudIcon;
  ImageView syncIcon;
  final CloudSongAdapter parent;

  SongViewHolder(CloudSongAdapter parent) {
    this.parent = parent;
  }
}
