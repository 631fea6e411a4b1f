/*
 * Stores the fetched genres in AppState.genres and builds the tag pager, the same steps
 * PlaylistLoadHandler takes when genres are already cached.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.TagsResponse;
import net.alrebex.nhacso.utils.AppState;

class PlaylistTagsHandler extends Handler {
    final CreatePlaylistFragment fragment;

    PlaylistTagsHandler(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null reply is ignored. Exceptions while building the pager are swallowed, and the
        // loader is hidden either way.
        if (msg.obj != null) {
            try {
                AppState.genres = ((TagsResponse) msg.obj).getDataTags();
                fragment.distributePages();
                fragment.pagerAdapter = new PlaylistPagerAdapter(fragment, fragment.getChildFragmentManager());
                fragment.pager.setAdapter(fragment.pagerAdapter);
                fragment.pageIndicator.setViewPager(fragment.pager);
            } catch (Exception ex) {
            }
            fragment.loader.hide();
        }
    }
}
