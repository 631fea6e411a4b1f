/*
 * Applies one loaded page of artist albums: null or empty ends paging, otherwise albums are
 * appended and page advanced.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Album;

class ArtistAlbumsHandler extends Handler {
    final ArtistAlbumsFragment fragment;

    ArtistAlbumsHandler(ArtistAlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress bar is hidden first, before any check, so it goes away whatever the result.
        fragment.progressBar.setVisibility(View.GONE);
        if (msg.obj != null) {
            ArrayList<Album> newAlbums = (ArrayList<Album>) msg.obj;
            if (newAlbums.size() == 0) {
                fragment.noMoreData = true;
            } else {
                fragment.albums.addAll(newAlbums);
                fragment.page++;
            }
        } else {
            fragment.noMoreData = true;
        }
        // refreshAdapter clears loading; its failures are swallowed.
        try {
            fragment.refreshAdapter();
        } catch (Exception e) {
        }
    }
}
