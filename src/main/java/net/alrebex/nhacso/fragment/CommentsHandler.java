/*
 * Receives the comment list reply, stores it in host.comments and rebuilds the comment views
 * through loadComments; a null message.obj leaves the current comments untouched.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CommentsHandler extends Handler {
    final PlaylistFragment host;

    CommentsHandler(PlaylistFragment host) {
        super();
        this.host = host;
    }

    public void handleMessage(Message message) {
        if(message.obj != null) {
            host.comments = (ArrayList)message.obj;
            try { 
            	host.loadComments();
			} catch (Exception e) {
			}
        }
    }
}
