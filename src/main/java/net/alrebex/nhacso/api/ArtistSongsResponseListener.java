/*
 * Passes each successful artist-songs reply to ArtistSongsApi2.parseSongs, which parses it and
 * notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class ArtistSongsResponseListener implements Response.Listener<JSONObject>
{

	final ArtistSongsApi2 owner;

	ArtistSongsResponseListener(ArtistSongsApi2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.parseSongs(response);
	}
}
