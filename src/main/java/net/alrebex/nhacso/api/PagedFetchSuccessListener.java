/*
 * Volley success callback that hands each JSON response to its PagedFetcher, which parses it and
 * notifies that fetcher's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class PagedFetchSuccessListener implements Response.Listener<JSONObject> {

    final PagedFetcher owner;

    PagedFetchSuccessListener(PagedFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }
}
