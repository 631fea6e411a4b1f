/*
 * Caches the cover, name and artist views of one album row.
 */
package net.alrebex.nhacso.adapter;

import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class AlbumHolder2 {
	SquareImageView coverView;
	TextView nameView;
	TextView artistView;
}
