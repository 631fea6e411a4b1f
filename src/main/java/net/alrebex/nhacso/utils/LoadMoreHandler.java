/*
 * Applies the reply to a load-more request for playlists: a non-empty page is appended to
 * AppState.playlists, advances pageNumber and refreshes the adapter.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Playlist;

final class LoadMoreHandler
        extends Handler
{
    private final Activity activity;

    LoadMoreHandler(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.obj != null) {
            SongActions.playlistItems = (ArrayList<Playlist>)msg.obj;
            // An empty page leaves isLoading set, so EndlessScrollListener stops requesting more.
            if (SongActions.playlistItems.size() == 0)
                SongActions.isLoading = true;
            else {
                AppState.playlists.addAll(SongActions.playlistItems);
                SongActions.pageNumber += 1;
                SongActions.refreshPlaylistAdapter(this.activity);
            }
        }
        // Runs for every message, including a null reply; failures while removing the footer are
        // ignored.
        try {
            SongActions.playlistListView.removeFooterView(SongActions.footerView);
        } catch (Exception e) {
        }
    }
}
