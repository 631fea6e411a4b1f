/*
 * Relays the JSON body of a successful artist request to ArtistApi.onArtistResponse and leaves all
 * parsing to that owner.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ArtistSuccessListener implements Response.Listener<JSONObject> {

	final ArtistApi owner;

	ArtistSuccessListener(ArtistApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onArtistResponse(response);
	}
}
