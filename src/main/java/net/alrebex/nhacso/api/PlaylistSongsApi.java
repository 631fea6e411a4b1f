/*
 * Adds tracks to a playlist: collects their ids and posts them with the playlist and user ids.
 * Delivers the data of the parsed ResultResponse, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.alrebex.nhacso.model.ResultResponse;
import net.alrebex.nhacso.model2.Track;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistSongsApi extends ApiService {

    public void addSongs(String playlistId, String userId, ArrayList<Track> songs) throws JSONException {
        JSONArray songIds = new JSONArray();
        // Ids keep the list's order. An empty list sends an empty array; a null list throws
        // NullPointerException before posting.
        for (int i = 0; i < songs.size(); i++) {
            songIds.put(songs.get(i).getId());
        }
        JSONObject data = new JSONObject();
        // playlist_id and user_id go as strings here, while PlaylistSaveApi sends them as numbers.
        data.put("playlist_id", playlistId);
        data.put("user_id", userId);
        data.put("song_ids", songIds);
        post(addSongsPlaylistUrl(), data);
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
