/*
 * Handles the video "more" button on the category detail screen: it sets the bar title and pushes
 * VideoMoreFragment2 for the fragment's classifyType.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;

class VideoMoreListener implements View.OnClickListener {
	final ClassifyDetailFragment fragment;

	VideoMoreListener(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	public void onClick(View v) {
		MainActivity.setTitle(fragment.getString(R.string.class_video_hightlight));
		MainActivity.showFragmentWithBackStack(VideoMoreFragment2.newInstance(fragment.classifyType));
	}
}
