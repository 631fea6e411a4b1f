/*
 * Forwards each successful video ranking reply from Volley to RankingLoader, which parses it as a
 * VideoPageResponse and notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class VideoRankingResponseListener implements Response.Listener<JSONObject> {
    final RankingLoader owner;

    VideoRankingResponseListener(RankingLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onVideoRankingLoaded(response);
    }
}
