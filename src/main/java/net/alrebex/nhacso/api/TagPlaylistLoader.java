/*
 * Fetches a page of playlists that match a set of tag ids and delivers the whole parsed
 * PlaylistItemsResponse to the handler, or null on failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.PlaylistItemsResponse;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class TagPlaylistLoader extends ApiService {

    public void loadTagPlaylists(JSONArray tagIds, int page, int limit, Activity activity) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("limit", limit);
        // tagIds goes in as given; a null array removes the key, because that is what org.json's
        // put does with null.
        data.put("tags_id", tagIds);
        post(playlistByTagsUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                PlaylistItemsResponse playlistItemsResponse = new Gson().fromJson(response.toString(), PlaylistItemsResponse.class);
                sendResult(playlistItemsResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
