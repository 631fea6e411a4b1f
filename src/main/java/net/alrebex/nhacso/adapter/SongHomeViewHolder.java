/*
 * Caches the views of one ranked song row, including the trend icon, so a recycled row skips
 * repeated lookups.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SongHomeViewHolder {
	ImageButton moreButton;
	RelativeLayout container;
	
	ImageView trendIcon;
	TextView number;
	ImageView cover;
	TextView title;
	TextView artist;
}
