/*
 * Holds the name, artist, square cover and play-area views of one playlist search row, along with
 * the adapter passed in at construction.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class SearchPlaylistViewHolder {
	final SearchPlaylistAdapter adapter;
	TextView nameView;
	TextView artistView;
	SquareImageView coverView;
	RelativeLayout playLayout;
	
	SearchPlaylistViewHolder(SearchPlaylistAdapter adapter) {
		this.adapter = adapter;
	}
}
