/*
 * Holds one row's title, artist, square image and play-button views, together with the SongAdapter
 * that owns the row.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class ViewHolder {
    TextView name;
    TextView artist;
    SquareImageView image;
    RelativeLayout playButton;
    final SongAdapter adapter;

    ViewHolder(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }
}
