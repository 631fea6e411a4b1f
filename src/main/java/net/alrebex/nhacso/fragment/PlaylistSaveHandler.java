/*
 * Handles the save reply. Only a Boolean true counts as success, which shows a toast, drops the
 * cached playlists and album list, resets MyCloudPlaylistFragment to page 1 and leaves the screen.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

class PlaylistSaveHandler extends Handler {
    final CreatePlaylistFragment fragment;

    PlaylistSaveHandler(CreatePlaylistFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.obj != null && (Boolean) msg.obj) {
                try {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.edit_playlist_done), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                AppState.playlists = null;
                AppState.albumList = null;
                MyCloudPlaylistFragment.pageIndex = 1;
                MainActivity.fragmentManager.popBackStack();
            }
            // The loader is hidden on failure too; any exception in this method, including one
            // from a reply that is not a Boolean, is swallowed.
            fragment.loader.hide();
        } catch (Exception e) {
        }
    }
}
