/*
 * Caches the views of one liked-song row, so a recycled row is rebound without looking them up
 * again.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LikedSongViewHolder {
	RelativeLayout container;
	TextView number;
	ImageView cover;
	TextView title;
	TextView artist;
}
