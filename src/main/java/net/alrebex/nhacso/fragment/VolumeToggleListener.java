/*
 * Click listener that switches the player's volume bar between visible and gone.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class VolumeToggleListener implements View.OnClickListener {
		final PlayerInfoFragment fragment;

		VolumeToggleListener(PlayerInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			
			// Exceptions, including a null bar after setupVolumeBar failed, are ignored, so the
			// click then does nothing.
			try {
				if (fragment.volumeBar.getVisibility() == View.VISIBLE) {
					fragment.volumeBar.setVisibility(View.GONE);
				} else {
					fragment.volumeBar.setVisibility(View.VISIBLE);
				}
			} catch (NullPointerException ex) {
				
			} catch (Exception e) {
				
			}
		}
	}
