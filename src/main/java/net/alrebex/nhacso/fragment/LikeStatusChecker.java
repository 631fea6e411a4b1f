/*
 * Asks the server for the current user's like state on this playlist and lets LikeStatusHandler2
 * set likeImage from the answer; with no login token it only clears the like image. initViews
 * stores it in the static PlaylistFragment.refreshHandler and calls onRefresh once.
 */
package net.alrebex.nhacso.fragment;

import android.widget.Toast;

import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class LikeStatusChecker implements RefreshCallback {
    final PlaylistFragment host;

    LikeStatusChecker(PlaylistFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // Requires host.loginStore to be set, which initViews does before calling onRefresh.
        if(!host.loginStore.getLoginToken().equals("")) {
            host.likeStatusLoader = new net.alrebex.nhacso.api.ObjectActionApi();
            try
            {
                host.likeStatusLoader.sendObjectAction("playlist", AppState.settings.getId(), host.playlistId, null);
                host.likeStatusLoader.handler = new LikeStatusHandler2(this);
            }
            catch(JSONException e)
            {
                try
                {
                    Toast.makeText(host.getActivity(), "Loading data's failed!", 0).show();
                }
                catch(NullPointerException npe)
                {
                }
                catch(Exception ex) { }
            }
        } else
        if(host.likeImage != null)
            host.likeImage.setSelected(false);
    }
}
