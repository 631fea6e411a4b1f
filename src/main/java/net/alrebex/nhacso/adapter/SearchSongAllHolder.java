/*
 * Caches one row's name and artist texts, cover image and divider view, plus the owning adapter.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SearchSongAllHolder {
	final SearchSongAllAdapter adapter;
	TextView nameView, artistView;
	ImageView cover;
	View divider;
	SearchSongAllHolder(final SearchSongAllAdapter adapter) {
		this.adapter = adapter;
	}
}
