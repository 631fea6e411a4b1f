/*
 * Adds a newly posted comment to the top of the fragment's comment list and refreshes the comment
 * adapter.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

class NewCommentHandler2 extends Handler {
    final PlaylistFragment host;

    NewCommentHandler2(PlaylistFragment host) {
        super();
        this.host = host;
    }

    public void handleMessage(Message message) {
        if(message.obj != null)
            try
            {
                net.alrebex.nhacso.model.CommentItem comment = (net.alrebex.nhacso.model.CommentItem)message.obj;
                // Index 0 puts the newest comment first; if comments or commentAdapter are not set
                // yet, the exception is caught.
                host.comments.add(0, comment);
                host.commentAdapter.notifyDataSetChanged();
            }
            catch(Exception e) { }
    }
}
