/*
 * Dispatches each successful search reply to the SearchApi parser that matches the type of the
 * last search call.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject>
{

	final SearchApi owner;

	SearchResponseListener(SearchApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		// dispatch on the object type of the last search request
		switch (owner.currentType) {
			// These labels must match the strings SearchApi.search stores; a type with no label
			// here leaves the handler without any Message.
			case "songs":
				owner.parseSongs(response);
				break;
			case "albums":
				owner.parseAlbums(response);
				break;
			case "videos":
				owner.parseVideos(response);
				break;
			case "playlists":
				owner.parsePlaylists(response);
				break;
			case "artists":
				owner.parseArtists(response);
				break;
		}
	}
}
