/*
 * Takes one page of ranking albums delivered to this handler and appends it to the shared
 * AppState.artists list. It advances the static page counter and refreshes the list, then removes
 * the loading footer and dismisses the dialog whatever the outcome.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.utils.AppState;

class AlbumLoadHandler extends Handler {
  final RankingAlbumFragment fragment;

  AlbumLoadHandler(RankingAlbumFragment fragment) {
    this.fragment = fragment;
  }

  public void handleMessage(Message message) {
    if (message.obj != null) {
      fragment.loadedAlbums = ((AlbumsResponse) message.obj).getData();
      // An empty page leaves loading true, so the scroll listener stops asking for further pages.
      if (fragment.loadedAlbums.size() == 0) {
        fragment.loading = true;
      }
      else {
        AppState.artists.addAll(fragment.loadedAlbums);
        // The page counter moves only after a non-empty page, so the next request asks for the
        // following page.
        RankingAlbumFragment.pageIndex = 1 + RankingAlbumFragment.pageIndex;
        fragment.showAlbums();
      }
    }
    // Exceptions from removing the footer are ignored, so the dialog is still dismissed.
    try {
      fragment.listView.removeFooterView(fragment.footerView);
    }
    catch(Exception e) {

    }
    fragment.dialog.dismiss();
  }
}
