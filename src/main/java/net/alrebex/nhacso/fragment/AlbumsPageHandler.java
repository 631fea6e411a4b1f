/*
 * Applies one page of liked albums to an AlbumsFragment: a null result ends paging and shows a
 * not-supported-area toast, an empty page ends paging, and otherwise albums are appended and the
 * page number advanced. The progress bar and loader are hidden in every case.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.model2.Album;

class AlbumsPageHandler extends Handler {
    final AlbumsFragment fragment;

    AlbumsPageHandler(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            ArrayList<Album> newAlbums = ((AlbumsResponse) message.obj).getData();
            if (newAlbums == null || newAlbums.size() == 0) {
                fragment.noMoreData = true;
            } else {
                fragment.pageNumber++;
                fragment.albums.addAll(newAlbums);
            }
            // UI calls sit in try blocks so a fragment no longer attached, where getString or
            // getActivity can fail, does not crash the handler.
            try {
                fragment.refreshAdapter();
            } catch (Exception ignored) {
            }
        } else {
            fragment.noMoreData = true;
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.not_support_area), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
        try {
            fragment.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        fragment.loader.hide();
    }
}
