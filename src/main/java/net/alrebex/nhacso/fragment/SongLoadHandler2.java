/*
 * Takes one page of ranking songs, appends it to AppState.searchResults, advances the static page
 * counter and refreshes the list. It then removes the loading footer and dismisses the dialog
 * whatever the outcome.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.SongDataResponse;
import net.alrebex.nhacso.utils.AppState;

class SongLoadHandler2 extends Handler {
  final SongRankingFragment fragment;
  SongLoadHandler2(SongRankingFragment fragment) {
    this.fragment = fragment;
  }

  public void handleMessage(Message message) {
    if (message.obj != null) {
      fragment.loadedSongs = ((SongDataResponse) message.obj).getData();
      // An empty page leaves loading true, so the scroll listener stops asking for pages.
      if (fragment.loadedSongs.size() == 0) {
        fragment.loading = true;
      }
      else {
        AppState.searchResults.addAll(fragment.loadedSongs);
        // Advanced only after a non-empty page, so the next request asks for the following page.
        SongRankingFragment.pageIndex = 1 + SongRankingFragment.pageIndex;
        fragment.showSongs();
      }
    }
    // Exceptions from removing the footer are ignored so the dismiss below still runs.
    try {
      fragment.listView.removeFooterView(fragment.footerView);
    } catch (Exception e) {
    }
    fragment.dialog.dismiss();
  }
}
