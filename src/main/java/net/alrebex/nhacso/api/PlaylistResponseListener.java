/*
 * Hands each successful playlist detail reply from Volley to its PlaylistLoader, which parses it
 * and notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class PlaylistResponseListener implements Response.Listener<JSONObject> {
    final PlaylistLoader owner;

    PlaylistResponseListener(PlaylistLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onPlaylistLoaded(response);
    }
}
