/*
 * Receives a page of highlight playlists for DiscoverHighlightFragment. A non-empty page is
 * appended to AppState.chartSongs, advances the static page counter and refreshes the grid, while
 * an empty page sets reachedEnd so scrolling stops asking for more.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;

class HighlightMoreHandler extends Handler {
    final DiscoverHighlightFragment owner;

    HighlightMoreHandler(DiscoverHighlightFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            owner.newItems = (ArrayList<Playlist>) msg.obj;
            if (owner.newItems.size() == 0) {
                owner.reachedEnd = true;
            } else {
                try {
                    AppState.chartSongs.addAll(owner.newItems);
                    DiscoverHighlightFragment.page++;
                    owner.showAdapter();

                } catch (Exception e) {

                }
            }
        }
        // Runs for every reply, including a null one, so the bottom spinner and the loading
        // overlay are hidden either way.
        try {
            owner.progressBar.setVisibility(View.GONE);
            owner.controller.hide();
        } catch (Exception e) {

        }
    }
}
