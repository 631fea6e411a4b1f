/*
 * Pauses the static video player when a call rings or is answered, and restarts it when the phone
 * returns to idle. It restarts the player only if this listener was the one that paused it.
 */
package net.alrebex.nhacso.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class VideoCallStateListener extends PhoneStateListener
{
	final VideoPlayerActivity activity;
	VideoCallStateListener(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
			case TelephonyManager.CALL_STATE_OFFHOOK: // On call
			case TelephonyManager.CALL_STATE_RINGING: // Ringing
				try { if (VideoPlayerActivity.videoPlayer != null) { VideoPlayerActivity.videoPlayer.getPlayerControl().pause(); } } 
				catch (Exception ex) { ex.printStackTrace(); }
				// pausedByCall is set even when no player exists. Returning to idle then just
				// clears it without starting anything.
				activity.pausedByCall = true;
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				if (activity.pausedByCall)
				{
					activity.pausedByCall = false;
					if (VideoPlayerActivity.videoPlayer != null)
					{
						VideoPlayerActivity.videoPlayer.getPlayerControl().start();
					}
				}
				break;
			default: break;
		}
	}
}
