/*
 * Applies a reloaded album detail to AlbumDetailFragment. A response object replaces the
 * fragment's detail and clears its three adapters; if the view still exists, it also stops the
 * pull-to-refresh spinner and rebinds.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.AlbumDetailResponse;

class RefreshHandler extends Handler {
    final AlbumDetailFragment fragment;

    RefreshHandler(AlbumDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            fragment.songAdapter = null;
            fragment.albumAdapter = null;
            fragment.artistAlbumAdapter = null;
            fragment.detail = (AlbumDetailResponse) message.obj;
            if (fragment.getView() != null)
                try {
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.bindAlbumDetail();
                } catch (Exception e) {
                }
        }
        // Hidden even when the message carries no object, in which case the old detail is kept.
        fragment.progressHelper.hide();
    }
}
