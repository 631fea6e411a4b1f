/*
 * Receives the VersionChecker reply started by DiscoverHighlightFragment.loadDiscover and caches
 * its data in AppState.pagingState, which stops later loadDiscover calls from requesting it again;
 * a null reply is ignored.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model.VersionResponse;
import net.alrebex.nhacso.utils.AppState;

class HighlightCountHandler extends Handler {
    final DiscoverHighlightFragment owner;

    HighlightCountHandler(DiscoverHighlightFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.obj != null)
            AppState.pagingState = ((VersionResponse) msg.obj).getData();
    }
}
