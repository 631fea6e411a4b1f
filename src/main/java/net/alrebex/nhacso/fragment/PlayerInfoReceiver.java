/*
 * Broadcast receiver registered by PlayerInfoFragment for "PLAYERTWO". Each broadcast reads the
 * current track again from MusicService's static playlist and index, then refreshes the fragment's
 * cover, song name and singer line. It repeats the display logic of initViews, using a cover size
 * of download quality times 250 pixels per side, so both places must change together.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class PlayerInfoReceiver extends BroadcastReceiver {
		final PlayerInfoFragment fragment;

		PlayerInfoReceiver(PlayerInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Refresh cover, song name and singer name
			AppUtils.loadImage(fragment.getActivity(), MusicService.playlist.get(MusicService.currentIndex).getImageCover()
					+ "&w=" + AppState.downloadQuality * 250 + "&h=" + AppState.downloadQuality * 250, fragment.coverView);
			fragment.songNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getName());
			
			// The placeholder shows unless a value below replaces it. Non-empty singer names
			// replace it, and a non-empty single singer, checked last, wins over both.
			fragment.singerNameView.setText(R.string.updating);
			if (MusicService.playlist.get(MusicService.currentIndex).getSingerNames() != null
					&& !MusicService.playlist.get(MusicService.currentIndex).getSingerNames().equals("")) {
				fragment.singerNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getSingerNames());
			}
			if (MusicService.playlist.get(MusicService.currentIndex).getSinger() != null
					&& !MusicService.playlist.get(MusicService.currentIndex).getSinger().equals("")) {
				fragment.singerNameView.setText(MusicService.playlist.get(MusicService.currentIndex).getSinger());
			}
		}
	}
