/*
 * Field bag for one video row's thumbnail, name and artist views, tied to a VideoClassifyAdapter.
 */
package net.alrebex.nhacso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoClassifyHolder {
	
	final VideoClassifyAdapter adapter;
	
	VideoClassifyHolder(VideoClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;

	TextView nameView, artistView;

}
