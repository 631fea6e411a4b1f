/*
 * Forwards each successful album ranking reply from Volley to its RankingLoader, which parses it
 * and notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class AlbumRankingResponseListener implements Response.Listener<JSONObject> {
    final RankingLoader owner;

    AlbumRankingResponseListener(RankingLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onAlbumRankingLoaded(response);
    }
}
