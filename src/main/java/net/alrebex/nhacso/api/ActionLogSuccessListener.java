/*
 * Volley success callback that hands each JSON response to its ActionLogger, which parses it and
 * notifies that logger's handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ActionLogSuccessListener implements Response.Listener<JSONObject> {

    final ActionLogger owner;

    ActionLogSuccessListener(ActionLogger owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }

}
