/*
 * Passes each successful KO ranking reply into RankingLoader's song ranking method, so it is
 * parsed as a SongDataResponse like the VN song chart.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class KoRankingResponseListener implements Response.Listener<JSONObject> {
    final RankingLoader owner;

    KoRankingResponseListener(RankingLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onSongRankingLoaded(response);
    }
}
