/*
 * Caches the looked-up views of one song row, so a recycled row skips repeated findViewById calls.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClassifySongViewHolder {
	ImageButton moreButton;
	LinearLayout container;
	TextView name;
	TextView artist;
}
