package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TvShowHolder {
	ImageView coverView;
	TextView titleView;
	TextView categoryView;

	final TvShowAdapter adapter;

	TvShowHolder(TvShowAdapter adapter) { // Save a reference to the
											// outer class
		this.adapter = adapter;
	}
}
