/*
 * Routes a successful token response into UserAccountApi.onUserResponse, the handler also reached
 * by UserIdSuccessListener, so both replies share its processing.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class TokenSuccessListener implements Response.Listener<JSONObject> {

	final UserAccountApi owner;

	TokenSuccessListener(UserAccountApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onUserResponse(response);
	}
}
