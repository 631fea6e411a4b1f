/*
 * Caches the cover, name, like, date, description and play-layout views of one playlist row, plus
 * the PlaylistAdapter that built the holder.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class PlaylistHolder {
	SquareImageView coverView;
	TextView nameView;
	TextView likeView;
	TextView dateView;
	TextView descriptionView;
	RelativeLayout playLayout;

	final PlaylistAdapter adapter;

	PlaylistHolder(PlaylistAdapter adapter) { // Save a reference to the
												// outer class
		this.adapter = adapter;
	}
}
