/*
 * Stores a loaded playlist detail in the fragment and rebinds its views, then calls
 * favoriteStore.hide() whether or not data arrived.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

class PlaylistDetailHandler extends Handler {
    final PlaylistFragment host;

    PlaylistDetailHandler(PlaylistFragment host) {
        super();
        this.host = host;
    }

    public void handleMessage(Message message) {
        if(message.obj != null) {
            host.playlistDetail = (net.alrebex.nhacso.model.PlaylistDetailResponse)message.obj;
            // Clearing the three adapters makes bindPlaylist build new ones from the new detail,
            // since it only creates adapters that are null.
            host.songListAdapter = null;
            host.songGridAdapter = null;
            host.categoryGridAdapter = null;
            // With no view, only the detail is stored.
            if(host.getView() != null)
                try
                {
                    host.refreshLayout.setRefreshing(false);
                    host.bindPlaylist();
                }
                catch(Exception exception) { }
        }
        host.favoriteStore.hide();
    }
}
