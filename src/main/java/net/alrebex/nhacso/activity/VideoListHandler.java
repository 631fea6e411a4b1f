/*
 * Shows the hot-video list delivered in msg.obj on VideoPlayerActivity, then hides the loading
 * dialog.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class VideoListHandler extends Handler
{
	final VideoPlayerActivity activity;
	VideoListHandler(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message)
	{
		if (message.obj != null)
		{
			activity.hotVideos = (ArrayList) message.obj;
			try { activity.showHotVideos(); } catch (Exception e) {}
		}
		// The dialog is hidden whether or not a list arrived and whether or not rendering threw.
		activity.loadingDialog.hide();
	}
}
