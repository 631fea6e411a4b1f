/*
 * Hands the JSON returned by a successful auth code request to UserAccountApi.onAuthCodeResponse;
 * the listener itself holds no logic.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class AuthCodeSuccessListener implements Response.Listener<JSONObject> {

	final UserAccountApi owner;

	AuthCodeSuccessListener(UserAccountApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onAuthCodeResponse(response);
	}
}
