/*
 * Field bag for one track row: download button, play area, name and artist views, tied to a
 * SongClassifyAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class SongClassifyHolder {
	
	final SongClassifyAdapter adapter;

	SongClassifyHolder(SongClassifyAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageButton downloadButton;

	LinearLayout playLayout;

	TextView nameView, artistView;

}
