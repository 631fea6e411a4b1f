/*
 * Receives loaded tags, stores them in AppState.genres, then rebuilds the builder's pages, pager
 * adapter and indicator.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.TagsResponse;
import net.alrebex.nhacso.utils.AppState;

class TagsLoadHandler extends Handler {

    final PlaylistBuilder fragment;

    TagsLoadHandler(PlaylistBuilder playlistBuilder) {
        fragment = playlistBuilder;
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                AppState.genres = ((TagsResponse) msg.obj).getDataTags();
                // Pages are set up before the adapter is created, because attaching the adapter
                // reads the page count and lists.
                fragment.setupPages();
                fragment.adapter = new PlaylistPagerAdapter2(fragment, fragment.getChildFragmentManager());
                fragment.pager.setAdapter(fragment.adapter);
                fragment.indicator.setViewPager(fragment.pager);
            } catch (Exception e) {
            }
            // Runs for any non-null message, even if the setup above threw.
            fragment.progress.hide();
        }
    }
}
