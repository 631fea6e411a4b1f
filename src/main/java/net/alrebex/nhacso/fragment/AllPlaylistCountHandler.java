/*
 * Receives the VersionChecker reply for DiscoverNewFragment, stores its data in
 * AppState.pagingState and writes the total playlist count into the shared title view.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.text.NumberFormat;
import java.util.Locale;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.VersionResponse;
import net.alrebex.nhacso.utils.AppState;

class AllPlaylistCountHandler extends Handler {
    final DiscoverNewFragment owner;

    AllPlaylistCountHandler(DiscoverNewFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.obj != null) {
            AppState.pagingState = ((VersionResponse) msg.obj).getData();

            // The count arrives as a string, which Integer.valueOf parses and the US number format
            // groups, so "12345" shows as "12,345" inside the all_playlist template.
            DiscoverNewFragment.titleView.setText(String.format(owner.getString(R.string.all_playlist), NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(AppState.pagingState.getTotalPlaylist()))));
        }
    }
}
