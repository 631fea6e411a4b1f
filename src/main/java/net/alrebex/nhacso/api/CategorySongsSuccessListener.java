/*
 * Volley success callback that forwards each JSON response to its CategorySongsFetcher's
 * parseResponse, which reports the result through that fetcher's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class CategorySongsSuccessListener implements Response.Listener<JSONObject> {

    final CategorySongsFetcher owner;

    CategorySongsSuccessListener(CategorySongsFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }
}
