/*
 * Passes each successful reply unchanged to onArtistSongsLoaded of the ArtistSongsLoader it was
 * built with; all handling of the JSON happens there.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class TrendingResponseListener implements Response.Listener<JSONObject>
{

	final ArtistSongsLoader owner;

	TrendingResponseListener(ArtistSongsLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onArtistSongsLoaded(response);
	}
}
