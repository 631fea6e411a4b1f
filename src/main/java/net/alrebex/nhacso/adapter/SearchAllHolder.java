/*
 * Caches the name, artist and kind texts, cover image and play layout of one search-all row, plus
 * the owning adapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchAllHolder {
	final SearchAllAdapter2 adapter;
	TextView nameView, artistView,kindView;
	ImageView coverView;
	RelativeLayout playLayout;
	SearchAllHolder(final SearchAllAdapter2 adapter) {
		this.adapter = adapter;
	}
}
