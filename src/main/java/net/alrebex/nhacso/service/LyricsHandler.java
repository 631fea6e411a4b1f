/*
 * Stores the tags from a TagsResponse message in AppState.genres on the handler's thread. A null
 * object or a failed cast leaves AppState.genres unchanged, and no further MusicService call
 * follows.
 */
package net.alrebex.nhacso.service;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.TagsResponse;
import net.alrebex.nhacso.utils.AppState;

class LyricsHandler extends Handler {
	final MusicService service;

	LyricsHandler(MusicService musicService) {
		super();
		this.service = musicService;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			try {
				AppState.genres = ((TagsResponse) msg.obj).getDataTags();
			} catch (Exception ignored) {
			}
		}
	}
}
