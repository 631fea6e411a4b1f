/*
 * Plays a video tapped in the category detail grid by passing its URL and id to
 * MainActivity.showVideoPanel.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class VideoItemClickListener2 implements AdapterView.OnItemClickListener {
	final ClassifyDetailFragment fragment;

	VideoItemClickListener2(ClassifyDetailFragment classifyDetailFragment) {
		fragment = classifyDetailFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position indexes getListVideo directly; this matches the grid because showData
		// builds VideoClassifyAdapter on that same list.
		MainActivity.showVideoPanel(
				AppState.mediaPlayer.getListVideo()
						.get(position).getVideoUrl(),
				AppState.mediaPlayer.getListVideo()
						.get(position).getId());
	}
}
