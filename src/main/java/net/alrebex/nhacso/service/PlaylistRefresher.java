/*
 * Rewrites statsTracker's saved songs from the static MusicService.playlist. When the list exists
 * and its first entry has singers, it clears the stored songs, ignoring any failure, then saves
 * the whole list. The list must be non-empty, because the first entry is read directly.
 */
package net.alrebex.nhacso.service;

class PlaylistRefresher implements Runnable {

	final MusicService service;

	PlaylistRefresher(MusicService musicService) {
		this.service = musicService;
	}

	@Override
	public void run() {
		if (MusicService.playlist != null) {
			if (MusicService.playlist.get(0).getSingers() != null) {
				try {
					service.statsTracker.clearSongs();
				} catch (Exception ignored) {}
				service.statsTracker.saveSongs(MusicService.playlist);
			}
		}
	}
}
