/*
 * Applies the volume bar's position directly as the music stream volume.
 */
package net.alrebex.nhacso.fragment;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerInfoFragment host;

	VolumeSeekListener(PlayerInfoFragment host) {
		this.host = host;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This also fires on programmatic changes such as VolumeObserver's setProgress, which
		// writes the same volume back. Flags 0 shows no system volume panel.
		host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
