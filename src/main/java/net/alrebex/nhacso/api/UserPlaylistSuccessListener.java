/*
 * Passes the JSON of a successful user playlist request unchanged to
 * UserPlaylistApi.onSongListResponse, which receives it as a song list response.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class UserPlaylistSuccessListener implements Response.Listener<JSONObject> {

	final UserPlaylistApi owner;

	UserPlaylistSuccessListener(UserPlaylistApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onSongListResponse(response);
	}
}
