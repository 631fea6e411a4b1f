package net.alrebex.nhacso.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final MusicService service;

	CallStateListener(MusicService musicService) {
		super();
		this.service = musicService;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		switch (state) {
			//if at least one call exists or the phone is ringing
			//pause the MediaPlayer
			case TelephonyManager.CALL_STATE_OFFHOOK:
			case TelephonyManager.CALL_STATE_RINGING:
				if (!service.useMediaPlayer) {
					if (service.exoPlayer != null) {
						//remember whether it was playing, then pause
						if (service.exoPlayer.getPlayerControl() != null && service.exoPlayer.getPlayerControl().isPlaying())
							service.stopped = true;
						try {
							service.pausePlayback();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					//remember whether it was playing, then pause
					if (service.mediaPlayer != null && service.mediaPlayer.isPlaying())
						service.stopped = true;
					try {
						service.pausePlayback();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// phone idle, resume if playback was paused by the call
				if (MusicService.needsRefresh) {
					if (!service.useMediaPlayer) {
						if (service.exoPlayer != null) {
							if (service.stopped) {
								service.stopped = false;
								service.resumePlayback();
							}
						}
					} else {
						if (service.mediaPlayer != null) {
							if (service.stopped) {
								service.stopped = false;
								service.resumePlayback();
							}
						}
					}
				}
				break;
		}
	}
}
