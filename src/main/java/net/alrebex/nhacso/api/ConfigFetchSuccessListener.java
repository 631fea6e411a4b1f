/*
 * Volley success callback that hands each JSON response to its ConfigFetcher, which parses it and
 * notifies that fetcher's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ConfigFetchSuccessListener implements Response.Listener<JSONObject> {

    final ConfigFetcher owner;

    ConfigFetchSuccessListener(ConfigFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
