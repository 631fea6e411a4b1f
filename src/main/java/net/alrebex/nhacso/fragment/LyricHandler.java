/*
 * Handler that receives a track's lyric for a LyricFragment, stores it in the shared static cache
 * and shows it.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import net.alrebex.nhacso.R;

class LyricHandler extends Handler {
		final LyricFragment fragment;

		LyricHandler(LyricFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message message) {
			Object locker = message.obj;
			try {
				if (locker != null) {
					fragment.lyric = message.obj.toString();
					// The raw value is cached before the placeholder check, so an empty or "null"
					// lyric is cached as it is. loadLyric's own check handles it later.
					LyricFragment.lyricCache = fragment.lyric;
					if (fragment.lyric == null || fragment.lyric.equals("null") || fragment.lyric.equals("")) {
						fragment.lyric = fragment.getString(R.string.updating_lyric);
						fragment.lyricView.setText(fragment.lyric);
					} else {
						fragment.lyricView.setText(Html.fromHtml(fragment.lyric));
					}
				}
			} catch (Exception ex) {
				
			}
		}
	}
