/*
 * Receives the song feed reply on the main thread. It merges the reply's tracks into the
 * fragment's list and refreshes the view, or shows a failure toast when no reply object arrived.
 * The loading dialog is dismissed in both cases.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.model.SongFeedResponse;

class SongLoadHandler extends Handler {
    final MyCloudSongFragment fragment;

    SongLoadHandler(MyCloudSongFragment owner) {
        fragment = owner;
    }

    @Override
    public void handleMessage(Message message) {

        if (message != null && message.obj != null) {

            fragment.songResponse = (SongFeedResponse) message.obj;
            fragment.loadedSongs = fragment.songResponse.getData();
            try {
                // The merge must run before refreshAdapter, which sorts and displays whatever
                // songs holds afterwards. An exception in either step leaves the earlier adapter
                // on screen.
                fragment.mergeLoadedSongs();
                fragment.refreshAdapter();
            } catch (Exception e) {

            }

            fragment.loader.dismiss();
        } else {
            try {
                Toast.makeText(fragment.getActivity(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }

            fragment.loader.dismiss();
        }

    }

}
