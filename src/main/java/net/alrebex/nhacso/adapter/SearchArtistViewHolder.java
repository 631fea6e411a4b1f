/*
 * Holds the name, artist, kind, cover and play-area views of one artist search row, along with the
 * adapter that builds it.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchArtistViewHolder {
	final SearchArtistAdapter adapter;
	TextView nameView;
	TextView artistView;
	TextView kindView;
	ImageView coverView;
	RelativeLayout playLayout;
	
	SearchArtistViewHolder(SearchArtistAdapter adapter) {
		this.adapter = adapter;
	}
}
