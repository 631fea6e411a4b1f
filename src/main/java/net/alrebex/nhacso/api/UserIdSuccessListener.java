/*
 * Forwards a successful user id response to UserAccountApi.onUserResponse, the same method
 * TokenSuccessListener calls, while UserIdErrorListener covers the failure path.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class UserIdSuccessListener implements Response.Listener<JSONObject> {

        final UserAccountApi owner;

        UserIdSuccessListener(UserAccountApi owner) {
        this.owner = owner;
        }

@Override
public void onResponse(JSONObject response) {
        owner.onUserResponse(response);
        }
        }
