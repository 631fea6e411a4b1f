/*
 * Groups the image, text and layout views of one album ranking row with a final reference to the
 * AlbumRankingAdapter that created it. It has no behaviour of its own.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.CropImageView;

class AlbumRankingHolder {
	final AlbumRankingAdapter adapter;
	ImageView cover;
	ImageView rankingUpDown;
	TextView number;
	TextView songName;
	TextView singerAlias;
	CropImageView rankingPic;
	RelativeLayout containPic;
	RelativeLayout container;
	TextView songTitle;
	TextView songSubtitle;

	AlbumRankingHolder(AlbumRankingAdapter adapter) {
		this.adapter = adapter;
	}
}
