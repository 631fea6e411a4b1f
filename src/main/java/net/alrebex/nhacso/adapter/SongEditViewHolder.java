/*
 * Holds one edit row's delete button, cover image, name, singer and number text views and left
 * layout, cached in the row's tag by SongEditAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SongEditViewHolder {
    final SongEditAdapter outer;

    SongEditViewHolder(SongEditAdapter songEditAdapter) {
        this.outer = songEditAdapter;
    }

    ImageButton deleteButton;
    ImageView coverImage;
    TextView nameView, aliasView,numberView;
    RelativeLayout layoutLeft;
}
