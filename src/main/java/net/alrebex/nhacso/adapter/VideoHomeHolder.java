package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoHomeHolder {
	ImageView coverView;
	TextView titleView;
	TextView artistView;

	final VideoHomeAdapter adapter;

	VideoHomeHolder(VideoHomeAdapter adapter) { // Save a reference to the
												// outer class
		this.adapter = adapter;
	}
}
