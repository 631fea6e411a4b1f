/*
 * Holds three text views and a final reference to a PlaceholderViews instance; the views stay null
 * until something outside assigns them.
 */
package net.alrebex.nhacso.adapter;

import android.widget.TextView;

import net.alrebex.nhacso.activity.PlaceholderViews;

class LabelViewHolder {
	final PlaceholderViews adapter;
	TextView titleText;
	TextView subtitleText;
	TextView countText;
	
	LabelViewHolder(PlaceholderViews adapter) {
		this.adapter = adapter;
	}
}
