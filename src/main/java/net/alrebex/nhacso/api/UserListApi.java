/*
 * Posts a user id with page and page size to playlistsByUserUrl and parses the reply as
 * PlaylistsResponse. Delivers its data, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.PlaylistsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListApi extends ApiService {

    public void fetchUserList(int userId, int page, int limit) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("page", page);
        data.put("limit", limit);
        post(playlistsByUserUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                PlaylistsResponse playlistsResponse = new Gson().fromJson(response.toString(), PlaylistsResponse.class);
                // Only the payload is sent, whereas ObjectListApi sends the whole
                // PlaylistsResponse.
                sendResult(playlistsResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
