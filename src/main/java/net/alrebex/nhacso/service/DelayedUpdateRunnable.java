/*
 * Runnable wrapper that calls updateHomeWidget on the MusicService given at construction each time
 * it runs.
 */
package net.alrebex.nhacso.service;

class DelayedUpdateRunnable implements Runnable {

	final MusicService service;

	DelayedUpdateRunnable(MusicService musicService) {
		this.service = musicService;
	}

	@Override
	public void run() {
		service.updateHomeWidget();
	}
}
