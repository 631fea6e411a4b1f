/*
 * Field bag for one song ranking row: images, texts, a play button and two layouts, plus a final
 * link to the owning SongRankingAdapter. Every view starts null until a caller assigns it.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.CropImageView;

class SongRankingHolder {
	final SongRankingAdapter adapter;
	ImageView cover;
	ImageView rankingUpDown;
	TextView number;
	TextView songName;
	TextView singerAlias;
	ImageButton playButton;
	CropImageView rankingPic;
	RelativeLayout containPic;
	RelativeLayout container;
	TextView songTitle;
	TextView songSubtitle;

	SongRankingHolder(SongRankingAdapter adapter) {
		this.adapter = adapter;
	}
}
