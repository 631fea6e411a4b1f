/*
 * Forwards each successful all-types search reply to SongSearchApi.parseSongs, which parses it and
 * posts the result.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class SongSearchResponseListener implements Response.Listener<JSONObject>
{

	final SongSearchApi owner;

	SongSearchResponseListener(SongSearchApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.parseSongs(response);
	}
}
