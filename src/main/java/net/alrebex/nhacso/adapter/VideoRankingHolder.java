/*
 * Holds the image, text and layout views of one video ranking row together with the
 * VideoRankingAdapter that created it. It carries no logic, and every view starts null.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alrebex.nhacso.custom.CropImageView;

class VideoRankingHolder {
    final VideoRankingAdapter adapter;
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

    VideoRankingHolder(VideoRankingAdapter adapter) {this.adapter = adapter;}
}
