/*
 * Stores the loaded video details on the VideoDetailFragment and renders them. It then starts
 * loading comments for the same id, even when no details arrived.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VideoDetailResponse;

class VideoDataHandler extends Handler {
	
	private final String videoId;
	private final VideoDetailFragment owner;
	
	VideoDataHandler(VideoDetailFragment owner, String videoId) {
		this.owner = owner;
		this.videoId = videoId;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if(msg.obj != null) {
			owner.videoDetail = (VideoDetailResponse) msg.obj;
			try {
				owner.showVideoInfo();
			} catch (Exception e) {
				
			}
		}
		// This call sits outside the null check, so comment loading, and the hiding of the spinner
		// that follows it, still happen after a failed detail load.
		owner.loadComments(videoId);
	}

}
