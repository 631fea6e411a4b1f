/*
 * Volley success callback that forwards each JSON response to its ArtistSongsFetcher's
 * parseResponse, which reports the result through that fetcher's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ArtistSongsSuccessListener2 implements Response.Listener<JSONObject> {

    final ArtistSongsFetcher owner;

    ArtistSongsSuccessListener2(ArtistSongsFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
