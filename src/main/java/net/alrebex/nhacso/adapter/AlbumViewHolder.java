/*
 * Holds the three child views of one album row so recycled rows skip the findViewById lookups.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    TextView artist;
    ImageView image;
    TextView name;
}
