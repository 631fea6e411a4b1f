/*
 * Field bag for one album row: its square cover, play area, album name and artist views, tied to
 * an AlbumDetailAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.SquareImageView;

class AlbumHolder {

	final AlbumDetailAdapter adapter;
	
	AlbumHolder(AlbumDetailAdapter adapter) {
		this.adapter = adapter;
	}

	SquareImageView cover;

	RelativeLayout playLayout;

	TextView albumNameView, artistNameView;

}
