/*
 * Caches the cover, name, artist, kind and divider-line views of one search row, plus the
 * SearchAllAdapter3 that built the holder.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SearchAllHolder2 {
	ImageView coverView;
	TextView nameView;
	TextView artistView;
	TextView kindView;
	View lineView;

	final SearchAllAdapter3 adapter;

	SearchAllHolder2(SearchAllAdapter3 adapter) { // Save a reference to the
													// outer class
		this.adapter = adapter;
	}
}
