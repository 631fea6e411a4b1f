/*
 * Receives a video's detail response, stores it on VideoPlayerActivity and renders it through
 * showVideoDetail.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VideoDetailResponse;

class VideoDataHandler extends Handler
{
	final VideoPlayerActivity activity;
	private final String key;
	VideoDataHandler(VideoPlayerActivity activity, String key)
	{
		this.activity = activity;
		this.key = key;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if (message.obj != null)
		{
			activity.videoDetail = (VideoDetailResponse) message.obj;
			try { activity.showVideoDetail(); } catch (Exception e) {}
		}
		// onVideoDetailLoaded runs with this handler's key even when no detail arrived or
		// rendering threw.
		activity.onVideoDetailLoaded(key);
	}
}
