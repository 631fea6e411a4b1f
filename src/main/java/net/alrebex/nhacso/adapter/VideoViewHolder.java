/*
 * Holds the square cover, name and artist views of one VideoGridAdapter grid cell.
 */
package net.alrebex.nhacso.adapter;

import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class VideoViewHolder {
  SquareImageView cover;
  TextView nameView;
  TextView artistView;
  final VideoGridAdapter parent;

  VideoViewHolder(VideoGridAdapter parent) {
    this.parent = parent;
  }
}
