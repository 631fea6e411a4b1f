/*
 * Pauses MusicService playback on headset plug changes, except when a headset with a microphone is
 * plugged in. It pauses only if the active player, chosen by useMediaPlayer, is playing past
 * position 0 and the service's playRequested flag is not set; the flag is then cleared.
 */
package net.alrebex.nhacso.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class HeadsetPlugReceiver extends BroadcastReceiver {

	final MusicService service;

	HeadsetPlugReceiver(MusicService musicService) {
		super();
		this.service = musicService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("Broadcast Receiver", action);
		if (action.compareTo(Intent.ACTION_HEADSET_PLUG) == 0) {
			int headSetState = intent.getIntExtra("state", 0);
			int headSetMicroPhoneState = intent.getIntExtra("microphone", 0);
			// For example, unplugging (state 0) and plugging in headphones without a microphone
			// (state 1, microphone 0) both reach the pause path.
			if(headSetState == 1 && headSetMicroPhoneState == 1){
				// headset with microphone plugged in, so do nothing
			} else {
				// otherwise pause playback
				if(!service.useMediaPlayer){
					if (service.exoPlayer != null && service.exoPlayer.getPlayerControl().isPlaying() && service.exoPlayer.getPlayerControl().getCurrentPosition() != 0) {
						if (!service.playRequested) {
							try {
								service.pausePlayback();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// On this branch the flag is cleared only while the ExoPlayer is playing
						// past position 0, whereas the MediaPlayer branch clears it on every event
						// that is not a microphone headset plugged in.
						service.playRequested = false;
					}
				} else {
					if (service.mediaPlayer != null && service.mediaPlayer.isPlaying() && service.mediaPlayer.getCurrentPosition() != 0) {
						if(!service.playRequested){
							try {
								service.pausePlayback();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					service.playRequested = false;
				}
			}
		}
	}
}
