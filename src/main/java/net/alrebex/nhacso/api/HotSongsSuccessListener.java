/*
 * Volley success callback that passes the JSON body unchanged to HotSongsFetcher's parseResponse.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class HotSongsSuccessListener implements Response.Listener<JSONObject> {

    final HotSongsFetcher owner;

    HotSongsSuccessListener(HotSongsFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }
}
