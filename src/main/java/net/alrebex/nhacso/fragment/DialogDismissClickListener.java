/*
 * Closes the comment dialog when its root layout is tapped; VideoDetailFragment.showCommentDialog
 * attaches it there.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	@SuppressWarnings("unused")
	private final VideoDetailFragment owner;
	
	DialogDismissClickListener(VideoDetailFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
