/*
 * Click listener for the player info screen that closes it by passing the click on to the host
 * activity's back handling.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
		final PlayerInfoFragment fragment;

		BackButtonListener(PlayerInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {

			fragment.getActivity().onBackPressed();
		}
	}
