/*
 * Holds the name, artist, kind, cover and play-area views of one combined-search row, along with
 * the adapter passed in at construction.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchAllViewHolder {
	final SearchAllAdapter adapter;
	TextView nameView;
	TextView artistView;
	TextView kindView;
	ImageView coverView;
	RelativeLayout playLayout;
	
	SearchAllViewHolder(SearchAllAdapter adapter) {
		this.adapter = adapter;
	}
}
