/*
 * Raises playback volume step by step on whichever player MusicService uses. Each run applies the
 * current service.volume; while that value is below 1.0, it adds 0.02 and reposts
 * service.progressRunnable after 300 ms, so going from 0.5 to 1.0 takes 25 steps.
 */
package net.alrebex.nhacso.service;

class FadeInRunnable implements Runnable {

	final MusicService service;

	FadeInRunnable(MusicService musicService) {
		this.service = musicService;
	}

	@Override
	public void run() {
		// useMediaPlayer picks the player; if the chosen player is null, both the volume change
		// and the reschedule are skipped.
		if (!service.useMediaPlayer) {
			if (service.exoPlayer != null) {
				service.exoPlayer.setVolume(service.volume);
				if (service.volume < 1.0f) {
					service.volume += 0.02f;
					service.handler.postDelayed(service.progressRunnable, 300);
				}
			}
		} else {
			if (service.mediaPlayer != null) {
				service.mediaPlayer.setVolume(service.volume, service.volume);
				if (service.volume < 1.0f) {
					service.volume += 0.02f;
					service.handler.postDelayed(service.progressRunnable, 300);
				}
			}
		}
	}
}
