/*
 * Puts a newly posted comment at the top of the owner's comment list and refreshes its adapter.
 * Any failure is ignored, for example when no comment list has been loaded yet.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.CommentItem;

class NewCommentHandler extends Handler {
	
	private final VideoDetailFragment owner;
	
	NewCommentHandler(VideoDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if(msg.obj != null) {
			try {
				CommentItem item = (CommentItem) msg.obj;
				owner.comments.add(0, item);
				owner.commentAdapter.notifyDataSetChanged();
			}catch (Exception e) {
				
			}
		}
	}

}
