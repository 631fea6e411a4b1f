/*
 * Stores an AlbumsResponse's data in AppState.artists and advances RankingAlbumFragment.pageIndex
 * by one, then always calls MusicService.loadSongsPrimary. A null object or a failed cast skips
 * the store and the page advance, but the load still runs.
 */
package net.alrebex.nhacso.service;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.fragment.RankingAlbumFragment;
import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.utils.AppState;

class MetadataHandler extends Handler {
	final MusicService service;

	MetadataHandler(MusicService musicService) {
		super();
		this.service = musicService;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				AppState.artists = ((AlbumsResponse) msg.obj).getData();
				RankingAlbumFragment.pageIndex = RankingAlbumFragment.pageIndex + 1;
			} catch (Exception ignored) {
			}
		}
		service.loadSongsPrimary();
	}
}
