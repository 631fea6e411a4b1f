/*
 * Validates a video comment typed into VideoPlayerActivity's input box and submits it. It sends
 * only when the text is non-blank and AppState.settings holds a user id.
 */
package net.alrebex.nhacso.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.utils.AppState;

class CommentSubmitListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	CommentSubmitListener(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Whitespace-only text counts as empty here, so "   " gets the inline error instead of
		// being sent.
		if (TextUtils.isEmpty(activity.commentInput.getText().toString().trim()))
		{
			activity.commentInput.setError("Mời bạn nhập comment");
		}
		else if (AppState.settings.getId() != null)
		{
			// Focus leaves the input and the comment view scrolls to the top before sending. The
			// text is trimmed before it is sent, so " hi " goes out as "hi".
			activity.commentInput.setFocusableInTouchMode(false);
			activity.commentInput.setFocusable(false);
			activity.commentInput.clearFocus();
			activity.commentScroll.scrollTo(0, 0);
			activity.sendComment(activity.videoId, activity.commentInput.getText().toString().trim());
		}
		else { Toast.makeText(activity, "Đăng nhập để sử dụng chức năng này", Toast.LENGTH_SHORT).show(); }
	}
}
