/*
 * Field bag for one video row: its thumbnail, name and artist views, tied to an
 * AllVideoClassifyAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AllVideoClassifyHolder {
	
	final AllVideoClassifyAdapter adapter;
	
	AllVideoClassifyHolder(AllVideoClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;

	TextView nameView, artistView;

}
