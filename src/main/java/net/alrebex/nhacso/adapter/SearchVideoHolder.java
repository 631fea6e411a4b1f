/*
 * Caches a video tile's title, artist text and cover, so a recycled tile skips the view lookups.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchVideoHolder {
	final SearchVideoAdapter adapter;
	TextView artist, title;
	ImageView cover;
	
	SearchVideoHolder(final SearchVideoAdapter adapter) {
		this.adapter = adapter;
	}
}
