/*
 * Hands each successful tag search reply from Volley to its TagSongsLoader, which parses it and
 * notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class TagSongsResponseListener implements Response.Listener<JSONObject> {
    final TagSongsLoader owner;

    TagSongsResponseListener(TagSongsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onTagSongsLoaded(response);
    }
}
