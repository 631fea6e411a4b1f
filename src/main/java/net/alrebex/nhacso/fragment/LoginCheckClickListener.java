/*
 * Click listener on the album detail screen that opens the comment dialog when the saved settings
 * hold a user id, and otherwise shows the login dialog.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.DialogHelper;

class LoginCheckClickListener implements View.OnClickListener {
		final AlbumDetailFragment fragment;

		LoginCheckClickListener(AlbumDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view) {
			if (AppState.settings.getId() != null) {
				fragment.showCommentDialog();
			} else {
				DialogHelper.showLoginDialog(fragment.getActivity());
			}
		}
	}
