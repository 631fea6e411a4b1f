/*
 * Opens the video panel for the tapped row of ClassifySongFragment2, using its URL and id.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;

class ClassifySongItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifySongFragment2 owner;

	ClassifySongItemClickListener(ClassifySongFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes owner.songs directly, the same list the fragment's adapter shows.
		MainActivity.showVideoPanel(owner.songs.get(position).getVideoUrl(),
				owner.songs.get(position).getId());
	}
}
