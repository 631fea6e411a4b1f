/*
 * Field bag for one artist video row: its thumbnail, name and artist views, tied to an
 * ArtistVideoAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArtistVideoHolder {
	
	final ArtistVideoAdapter adapter;
	
	ArtistVideoHolder(ArtistVideoAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;

	TextView nameView, artistView;

}
