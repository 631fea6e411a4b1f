/*
 * Consumes a page response for AlbumMoreFragment. A non-empty page is appended to
 * AppState.albumResults, pageNumber advances and the grid refreshes. An empty page leaves loading
 * true, so the scroll listener stops asking. A null object shows a long toast.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.model.PlaylistsResponse;
import net.alrebex.nhacso.utils.AppState;

class AlbumPageHandler extends Handler {
    final AlbumMoreFragment fragment;

    AlbumPageHandler(AlbumMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            fragment.albums = ((PlaylistsResponse) message.obj).getData();

            // An empty page is treated as the end of the results; loading stays true for good.
            if (fragment.albums.size() == 0) {
                fragment.loading = true;
            } else {
                // Advancing before the append means the next loadPage asks for the following page,
                // e.g. 2 after page 1 arrives.
                AlbumMoreFragment.pageNumber++;

                try {
                    AppState.albumResults.addAll(fragment.albums);
                    fragment.refreshAdapter();
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.not_support_area), Toast.LENGTH_LONG).show();
            } catch (Exception e) {

            }
        }

        // The progress bar and loader are hidden on every path, success or not.
        try {
            fragment.progressBar.setVisibility(View.GONE);
        } catch(Exception e) {

        }
        fragment.loader.hide();
    }
}
