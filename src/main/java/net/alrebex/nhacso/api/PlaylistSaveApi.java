/*
 * Saves an existing playlist, identified by playlist_id, and posts the same fields as
 * PlaylistCreateApi but takes song ids as a ready-built JSON array. Delivers the data of the
 * parsed ResultResponse, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.ResultResponse;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistSaveApi extends ApiService {

    public void savePlaylist(int playlistId, int userId, String name, String description, JSONArray tagIds, JSONArray songIds, String image) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("playlist_id", playlistId);
        data.put("user_id", userId);
        data.put("name", name);
        data.put("description", description);
        data.put("tags_id", tagIds);
        // The caller builds song_ids, so its order and contents are sent exactly as given.
        data.put("song_ids", songIds);
        data.put("image", image);
        post(savePlaylistUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                ResultResponse resultResponse = new Gson().fromJson(response.toString(), ResultResponse.class);
                sendResult(resultResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
