/*
 * Receives the loaded playlist details and carries on the rest of the screen setup.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.alrebex.nhacso.model.PlaylistDetailResponse;
import net.alrebex.nhacso.utils.AppState;

class PlaylistLoadHandler extends Handler {
    final CreatePlaylistFragment fragment;

    PlaylistLoadHandler(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null reply is ignored and the form stays empty. If genres are already cached, the tag
        // pages are built at once. Otherwise genres becomes an empty list, the loader is shown and
        // loadTags continues in PlaylistTagsHandler.
        if (msg.obj != null) {
            fragment.playlistInfo = (PlaylistDetailResponse) msg.obj;
            fragment.listAdapter = null;
            fragment.bindPlaylist();
            if (AppState.genres != null && AppState.genres.size() != 0) {
                fragment.distributePages();
                fragment.pagerAdapter = new PlaylistPagerAdapter(fragment, fragment.getChildFragmentManager());
                fragment.pager.setAdapter(fragment.pagerAdapter);
                fragment.pageIndicator.setViewPager(fragment.pager);
            } else {
                AppState.genres = new ArrayList<>();
                fragment.loader.show();
                fragment.loadTags();
            }
        }
    }
}
