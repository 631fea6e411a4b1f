/*
 * Sends a successful registration response to UserAccountApi.onProfileResponse, the same handler
 * UpdateSuccessListener uses, so both replies share one parsing path.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class RegisterSuccessListener implements Response.Listener<JSONObject> {

	final UserAccountApi owner;

	RegisterSuccessListener(UserAccountApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onProfileResponse(response);
	}
}
