/*
 * Delivers a successful update response to UserAccountApi.onProfileResponse, sharing that handler
 * with RegisterSuccessListener instead of using a separate one.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class UpdateSuccessListener implements Response.Listener<JSONObject> {

	final UserAccountApi owner;

	UpdateSuccessListener(UserAccountApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onProfileResponse(response);
	}
}
