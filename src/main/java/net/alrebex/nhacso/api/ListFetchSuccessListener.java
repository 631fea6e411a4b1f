/*
 * Volley success callback that hands each JSON response to its ListFetcher, which parses it and
 * notifies that fetcher's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ListFetchSuccessListener implements Response.Listener<JSONObject> {

    final ListFetcher owner;

    ListFetchSuccessListener(ListFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
