/*
 * Receives a page of playlists on the main thread. A non-empty page is appended to the shared
 * album list and advances the page counter before the fragment re-sorts. Afterwards the footer
 * progress view and the loading dialog are hidden in every case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.utils.AppState;

class ListLoadHandler extends Handler {
    final MyCloudPlaylistFragment fragment;

    ListLoadHandler(MyCloudPlaylistFragment owner) {
        fragment = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            fragment.playlists = (ArrayList) msg.obj;

            // An empty page sets the loading flag instead of advancing pageIndex, so the counter
            // only moves past pages that returned data.
            if(fragment.playlists.size() ==0){
                fragment.loading = true;
            }
            else {
                fragment.pageIndex++;
                try {
                    AppState.albumList.addAll(fragment.playlists);

                    fragment.applySort();
                } catch (Exception e) {
                }
            }
        } else {
            fragment.isAdded();
        }
        // Hiding the footer is wrapped so that a failure there cannot stop the dialog dismissal
        // below.
        try {
            fragment.moreProgress.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        fragment.progressHelper.dismiss();
    }
}
