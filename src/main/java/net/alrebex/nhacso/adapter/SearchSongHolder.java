/*
 * Caches one song row's name, title and artist texts, cover and more button.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchSongHolder {
	TextView nameView, titleView, artistView;
	ImageView cover, moreButton;
}
