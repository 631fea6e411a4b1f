/*
 * Receives the liked-items result for MyCloudLikeFragment. A message's object is stored as
 * AppState.selectedPlaylist and the fragment binds its four lists from it; a null message shows a
 * failure toast instead.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.model.SearchTypesResponse;
import net.alrebex.nhacso.utils.AppState;

class LikedLoadHandler extends Handler {
    final MyCloudLikeFragment fragment;

    LikedLoadHandler(MyCloudLikeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            AppState.selectedPlaylist = (SearchTypesResponse) message.obj;
            try {
                fragment.bindAdapters();
            } catch (Exception e) {
            }
            // The spinner is hidden even when bindAdapters throws, because that exception is
            // caught just above.
            fragment.progressHelper.hide();
        } else {
            try {
                Toast.makeText(fragment.getActivity(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            fragment.progressHelper.hide();
        }
    }
}
