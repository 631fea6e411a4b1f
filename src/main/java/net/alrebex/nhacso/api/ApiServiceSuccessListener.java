/*
 * Volley success callback that passes the JSON body unchanged to its ApiService's parseResponse,
 * which parses it and sends the result.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ApiServiceSuccessListener implements Response.Listener<JSONObject> {

    final ApiService owner;

    ApiServiceSuccessListener(ApiService owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.parseResponse(response);
    }
}
