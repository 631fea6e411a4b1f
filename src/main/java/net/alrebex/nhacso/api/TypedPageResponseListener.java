/*
 * Forwards each successful highlight page reply from Volley to its TypedPageLoader, which parses
 * it and notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class TypedPageResponseListener implements Response.Listener<JSONObject> {
    final TypedPageLoader owner;

    TypedPageResponseListener(TypedPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onTypedPageLoaded(response);
    }
}
