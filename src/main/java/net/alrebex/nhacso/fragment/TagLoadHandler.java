/*
 * Receives the genre list for DiscoverNewFragment, stores it in AppState.genres, splits it into
 * pages and attaches a new pager adapter and page indicator. Any failure while building the pager
 * is swallowed. The loading indicator is then hidden for any non-null reply, but a null reply
 * leaves it showing.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.TagsResponse;
import net.alrebex.nhacso.utils.AppState;

class TagLoadHandler extends Handler {
    final DiscoverNewFragment owner;

    TagLoadHandler(DiscoverNewFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                AppState.genres = ((TagsResponse) msg.obj).getDataTags();
                owner.distributeTags();
                owner.pagerAdapter = new DiscoverPagerAdapter(owner, owner.getChildFragmentManager());
                owner.pager.setAdapter(owner.pagerAdapter);
                owner.indicator.setViewPager(owner.pager);
            } catch (Exception e) {
            }
            owner.controller.hide();
        }
    }
}
