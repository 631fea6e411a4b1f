/*
 * Receives the first page of comments for a VideoDetailFragment, stores the list on it and renders
 * it. A null payload leaves the existing comments untouched.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model.CommentItem;

class CommentListHandler extends Handler{
	
	private final VideoDetailFragment owner;
	
	CommentListHandler(VideoDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if(msg.obj != null) {
			owner.comments = (ArrayList<CommentItem>) msg.obj;
			try {
				owner.showComments();
			} catch (Exception e) {
				e.toString();
			}
		}
		// The progress bar is hidden whether or not comments arrived, which ends the load that
		// loadVideo started.
		owner.progressBar.setVisibility(View.GONE);
	}

}
