/*
 * Caches the cover, name, artist and layout views of one card row, along with the AlbumHomeAdapter
 * that created it.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class CardHolder {

    SquareImageView coverView;
    TextView nameView;
    TextView artistView;
    RelativeLayout layout;

    final AlbumHomeAdapter adapter;

    CardHolder(AlbumHomeAdapter adapter) {
        // Save a reference to the outer class
        this.adapter = adapter;
    }
}
