/*
 * Broadcast receiver registered by LyricFragment for the "PLAYERONE" action. Each broadcast makes
 * the fragment fetch and show the lyric again.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LyricReceiver extends BroadcastReceiver {
		final LyricFragment fragment;

		LyricReceiver(LyricFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Reload lyric
			fragment.loadLyric();
		}
	}
