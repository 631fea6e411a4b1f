/*
 * Checks the text typed into the comment dialog and posts it for the owner's video, closing the
 * dialog once the post starts.
 */
package net.alrebex.nhacso.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.alrebex.nhacso.R;

class CommentSendClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	private final EditText commentInput;
	private final VideoDetailFragment owner;
	
	CommentSendClickListener(VideoDetailFragment owner, EditText commentInput, Dialog dialog) {
		this.owner = owner;
		this.commentInput = commentInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String payload = commentInput.getText().toString().trim();
		// Input that is only whitespace counts as empty: it shows a prompt toast and the dialog
		// stays open.
		if(TextUtils.isEmpty(payload)) {
			try {
				Toast.makeText(owner.getActivity(), owner.getString(R.string.ask_comment), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {

			}
		} else {
			// The dialog closes as soon as the request starts. The new comment reaches the list
			// later through NewCommentHandler.
			owner.postComment(owner.videoId, commentInput.getText().toString().trim());
			dialog.dismiss();
		}
	}

}
