/*
 * Stores a comment list delivered in a message on the AlbumDetailFragment and has it render them.
 * A null object is ignored, and any exception from loadComments is swallowed.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class AlbumResultHandler extends Handler {
    final AlbumDetailFragment fragment;

    AlbumResultHandler(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            fragment.comments = (ArrayList) msg.obj;
            try {
                fragment.loadComments();
            } catch (Exception e) {

            }

        }
    }
}
