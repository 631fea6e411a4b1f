/*
 * Click listener that switches the hosting PlayerActivity to its third page. The cast needs the
 * fragment to be hosted by that activity.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.PlayerActivity;

class PlaylistButtonListener implements View.OnClickListener {
		final PlayerInfoFragment fragment;

		PlaylistButtonListener(PlayerInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			((PlayerActivity) fragment.getActivity()).showThirdPage();
		}
	}
