/*
 * Takes one page of ranking videos, appends it to AppState.videos, refreshes the list, advances
 * the static page counter and removes the loading footer. The dialog is dismissed whatever the
 * outcome.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VideoPageResponse;
import net.alrebex.nhacso.utils.AppState;

class VideoLoadHandler extends Handler {
  final VideoRankingFragment fragment;

  VideoLoadHandler(VideoRankingFragment fragment) {
    this.fragment = fragment;
  }

  public void handleMessage(Message message) {
    if (message.obj != null) {
      fragment.loadedVideos = ((VideoPageResponse) message.obj).getData();
      // An empty page leaves loading true, so the scroll listener makes no further requests.
      if (fragment.loadedVideos.size() == 0) {
        fragment.loading = true;
      }
      else {
        AppState.videos.addAll(fragment.loadedVideos);
        fragment.showVideos();
        // Advanced only after a non-empty page, so the next request asks for the following page.
        VideoRankingFragment.pageIndex = 1 + VideoRankingFragment.pageIndex;
      }
      // Footer removal runs only for a non-null response here; its exceptions are ignored.
      try {
        fragment.listView.removeFooterView(fragment.footerView);
      } catch (Exception e) {
      }
    }
    fragment.dialog.dismiss();
  }
}
