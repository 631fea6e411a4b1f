/*
 * Handles the song "more" button on the category detail screen: it sets the bar title and pushes
 * HighlightSongFragment for the fragment's classifyType.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

class SongMoreListener implements View.OnClickListener {
	final ClassifyDetailFragment fragment;

	SongMoreListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	public void onClick(View v) {
		MainActivity.setTitle(fragment.getString(R.string.class_song_hightlight));
		MainActivity.showFragmentWithBackStack(HighlightSongFragment
				.newInstance(fragment.classifyType));
	}
}
