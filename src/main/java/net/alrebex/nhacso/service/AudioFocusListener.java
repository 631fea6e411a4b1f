/*
 * Pauses the music service when another app takes the audio focus while it is playing, and resumes
 * it when the focus comes back, but only after a transient or duckable loss; a permanent loss
 * leaves it paused.
 */
package net.alrebex.nhacso.service;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final MusicService service;
	// playback was paused by a short loss of the audio focus, and resumes when the focus comes back
	private boolean pausedByFocusLoss = false;

	AudioFocusListener(MusicService musicService) {
		this.service = musicService;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				if (service.isPlayingNow()) {
					// Only a transient loss arms the resume; a permanent one clears the flag.
					pausedByFocusLoss = focusChange != AudioManager.AUDIOFOCUS_LOSS;
					try {
						service.pausePlayback();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
				if (pausedByFocusLoss) {
					pausedByFocusLoss = false;
					service.resumePlayback();
				}
				break;
		}
	}
}
