/*
 * Posts a user id with page and page size to playlistsByUserUrl. Delivers the data of the parsed
 * PlaylistPageResponse, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.PlaylistPageResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedApi extends ApiService {

    public void fetchUserFeed(int userId, int page, int limit) throws JSONException {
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
                // UserListApi posts the same fields to the same URL but parses the reply as
                // PlaylistsResponse.
                PlaylistPageResponse playlistPageResponse = new Gson().fromJson(response.toString(), PlaylistPageResponse.class);
                sendResult(playlistPageResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
