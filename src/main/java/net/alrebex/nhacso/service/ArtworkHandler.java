/*
 * Handles a video page result on the handler's thread: it stores the page data in AppState.videos,
 * advances VideoRankingFragment.pageIndex by one, then always calls
 * MusicService.loadSongsFallback. A null message object or a failed cast skips the store and the
 * page advance, but loadSongsFallback still runs.
 */
package net.alrebex.nhacso.service;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.fragment.VideoRankingFragment;
import net.alrebex.nhacso.model.VideoPageResponse;
import net.alrebex.nhacso.utils.AppState;

class ArtworkHandler extends Handler {

	final MusicService service;

	ArtworkHandler(MusicService musicService) {
		super();
		this.service = musicService;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				AppState.videos = ((VideoPageResponse) msg.obj).getData();
				VideoRankingFragment.pageIndex = VideoRankingFragment.pageIndex + 1;
			} catch (Exception ignored) {
			}
		}
		service.loadSongsFallback();
	}
}
