package net.alrebex.nhacso.adapter;

import android.widget.TextView;

class LabelViewHolder {
	final PlaceholderViews adapter;
	TextView titleText;
	TextView subtitleText;
	TextView countText;
	
	LabelViewHolder(PlaceholderViews adapter) {
		this.adapter = adapter;
	}
}
