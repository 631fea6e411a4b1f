/*
 * Handles the result of a song list load for UsSongFragment. A response hides the reload layout,
 * replaces AppState.favoriteSongs with its data and refreshes the adapter when that data is
 * non-empty. A null response shows the reload layout, and the progress bar is hidden in both
 * cases.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.alrebex.nhacso.model.SongDataResponse;
import net.alrebex.nhacso.utils.AppState;

class ListLoadHandler2 extends Handler {
  final UsSongFragment owner;

  ListLoadHandler2(UsSongFragment owner) {
    this.owner = owner;
  }

  public void handleMessage(Message message) {
    if (message.obj != null) {
      try {
        this.owner.reloadLayout.setVisibility(View.GONE);
        // The shared list is replaced, not appended to.
        AppState.favoriteSongs = ((SongDataResponse) message.obj).getData();
        // An empty result leaves the adapter as it was.
        if (AppState.favoriteSongs.size() > 0) {
          this.owner.refreshAdapter();
        }
      } catch (Exception e) {
      }
    }
    else {
      this.owner.reloadLayout.setVisibility(View.VISIBLE);
    }
    // Exceptions here are ignored so a failed hide does not stop the handler.
    try {
      this.owner.progressBar.setVisibility(View.GONE);
    } catch (Exception e) {
    }
  }
}
