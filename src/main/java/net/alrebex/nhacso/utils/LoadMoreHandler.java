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
            SongActions.loadedPlaylists = (ArrayList<Playlist>)msg.obj;
            if (SongActions.loadedPlaylists.size() == 0)
                SongActions.isLoadingMore = true;
            else {
                AppState.playlists.addAll(SongActions.loadedPlaylists);
                SongActions.currentPage += 1;
                SongActions.refreshPlaylists(this.activity);
            }
        }
        try {
            SongActions.playlistListView.removeFooterView(SongActions.loadingFooter);
        } catch (Exception localException) {
        }
    }
}
