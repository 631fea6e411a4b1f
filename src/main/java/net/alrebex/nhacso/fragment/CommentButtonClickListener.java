/*
 * Opens the owner video's comment dialog when AppState.settings holds a user id, and otherwise
 * shows the login dialog.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.DialogHelper;

class CommentButtonClickListener implements View.OnClickListener {
	
	private final VideoDetailFragment owner;
	
	CommentButtonClickListener(VideoDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(AppState.settings.getId() != null) {
			owner.showCommentDialog();
		} else {
			DialogHelper.showLoginDialog(owner.getActivity());
		}
	}

}
