/*
 * Forwards the JSON of a successful album list request, unchanged, to the owning AlbumListApi's
 * onAlbumListResponse.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class AlbumListSuccessListener implements Response.Listener<JSONObject> {

	final AlbumListApi owner;

	AlbumListSuccessListener(AlbumListApi owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		owner.onAlbumListResponse(response);
	}
}
