/*
 * Inserts a comment item delivered by message at the top of the album detail comment list and
 * refreshes its adapter.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.CommentItem;

class NewItemHandler extends Handler {
  final AlbumDetailFragment fragment;

  NewItemHandler(AlbumDetailFragment fragment) {
    this.fragment = fragment;
  }

  public void handleMessage(Message message) {
    if (message.obj != null) {
      try {
        // A message object that is not a CommentItem throws here; the catch drops it.
        CommentItem commentItem=(CommentItem)message.obj;
        // Index 0 puts the newest comment first.
        fragment.comments.add(0, commentItem);
        fragment.commentAdapter.notifyDataSetChanged();

        return;
      }
      catch(Exception e)
      {
        return;
      }
    }
  }
}
