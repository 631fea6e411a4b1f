/*
 * Volley success callback that forwards each JSON response to its UserSongSubmitter's
 * parseResponse, which reports the result through that submitter's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class UserSongSubmitSuccessListener implements Response.Listener<JSONObject> {

    final UserSongSubmitter owner;

    UserSongSubmitSuccessListener(UserSongSubmitter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
