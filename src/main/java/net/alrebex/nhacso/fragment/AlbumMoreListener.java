/*
 * Handles the album "more" button on the category detail screen: it sets the bar title and pushes
 * AlbumListFragment for the fragment's classifyType.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

class AlbumMoreListener implements View.OnClickListener {
	final ClassifyDetailFragment fragment;

	AlbumMoreListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	public void onClick(View v) {
		MainActivity.setTitle(fragment.getString(R.string.class_album_hightlight));
		MainActivity.showFragmentWithBackStack(AlbumListFragment
				.newInstance(fragment.classifyType));
	}
}
