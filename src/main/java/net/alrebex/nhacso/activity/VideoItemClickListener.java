/*
 * Switches playback to a related video picked from the loaded detail's same-category list.
 */
package net.alrebex.nhacso.activity;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
	final VideoPlayerActivity activity;
	VideoItemClickListener(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			activity.videoUri = Uri.parse(activity.videoDetail.getVideoSameCategory().get(position).getVideoUrl());
			// The old player and controller are released and nulled, after videoUri is set, before
			// setupPlayer runs and the new video's details are loaded by id. Any failure, such as
			// no detail being loaded, is swallowed.
			VideoPlayerActivity.videoPlayer.release();
			VideoPlayerActivity.videoPlayer = null;
			activity.controller.stop();
			activity.controller = null;
			activity.setupPlayer();
			activity.loadVideo(activity.videoDetail.getVideoSameCategory().get(position).getId());
		}
		catch (Exception e) {}
	}
}
