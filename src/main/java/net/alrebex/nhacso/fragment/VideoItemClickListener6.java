/*
 * Opens the video panel for the tapped grid cell, using the URL and id of that video.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

class VideoItemClickListener6 implements AdapterView.OnItemClickListener {
	final VideoMoreFragment2 owner;

	VideoItemClickListener6(VideoMoreFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the static cachedVideos, the same list the grid adapter was built over, by
		// position.
		MainActivity.showVideoPanel(VideoMoreFragment2.cachedVideos
				.get(position).getVideoUrl(),
				VideoMoreFragment2.cachedVideos.get(position).getId());
	}
}
