/*
 * Adapts Volley's success callback for the artist songs request by passing the parsed JSON object
 * straight to ArtistSongsApi.onArtistSongsResponse, without inspecting it.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ArtistSongsSuccessListener implements Response.Listener<JSONObject> {

	final ArtistSongsApi owner;

	ArtistSongsSuccessListener(ArtistSongsApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onArtistSongsResponse(response);
	}
}
