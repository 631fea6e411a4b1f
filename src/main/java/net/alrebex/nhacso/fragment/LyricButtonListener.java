/*
 * Click listener that asks the hosting PlayerActivity to show its first page. The cast needs the
 * fragment to be hosted by that activity.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.PlayerActivity;

class LyricButtonListener implements View.OnClickListener {
		final PlayerInfoFragment fragment;

		LyricButtonListener(PlayerInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			
			((PlayerActivity) fragment.getActivity()).showFirstPage();
		}
	}
