/*
 * Volley success callback that forwards each JSON response to its VersionChecker's parseResponse,
 * which reports the result through that checker's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class VersionCheckSuccessListener implements Response.Listener<JSONObject> {

    final VersionChecker owner;

    VersionCheckSuccessListener(VersionChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
