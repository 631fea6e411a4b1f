/*
 * Creates a playlist for a user: collects the given tracks' ids into a JSON array and posts it
 * with the name, description, tag ids and image. Delivers the data of the parsed ResultResponse,
 * or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.alrebex.nhacso.model.ResultResponse;
import net.alrebex.nhacso.model2.Track;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistCreateApi extends ApiService {

    public void createPlaylist(int userId, String name, String description, JSONArray tagIds, ArrayList<Track> songs, String image) throws JSONException {
        // Ids are added in list order, so the array keeps the tracks' order. An empty list sends
        // an empty song_ids array; a null list throws before any request is made.
        JSONArray songIds = new JSONArray();
        for (int i = 0; i < songs.size(); i++) {
            songIds.put(songs.get(i).getId());
        }
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("name", name);
        data.put("description", description);
        data.put("tags_id", tagIds);
        data.put("song_ids", songIds);
        data.put("image", image);
        post(createPlaylistUrl(), data);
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
