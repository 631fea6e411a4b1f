/*
 * Caches an artist row's name and info texts and cover image, plus the owning adapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchArtistHolder {
	final SearchArtistAdapter2 adapter;
	TextView name, info;
	ImageView cover;
	
	SearchArtistHolder(final SearchArtistAdapter2 adapter) {
		this.adapter = adapter;
	}
}
