/*
 * Holds the name, artist, cover and play-area views of one album search row, along with the
 * adapter passed in at construction.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class SearchAlbumViewHolder {
	final SearchAlbumAdapter adapter;
	TextView nameView;
	TextView artistView;
	SquareImageView coverView;
	RelativeLayout playLayout;
	
	SearchAlbumViewHolder(SearchAlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
