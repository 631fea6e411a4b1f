/*
 * Passes the JSON of a successful exchange call, untouched, to
 * UserAccountApi.onAccessTokenResponse, where the owner handles the token reply.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ExchangeSuccessListener implements Response.Listener<JSONObject> {

        final UserAccountApi owner;

        ExchangeSuccessListener(UserAccountApi owner) {
        this.owner = owner;
        }

@Override
public void onResponse(JSONObject response) {
        owner.onAccessTokenResponse(response);
        }
        }
