/*
 * Sends a user id and song id as a signed POST to the URL from deleteSongUserUrl. parseResponse
 * takes no action on the reply.
 */
package net.alrebex.nhacso.api;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteApi extends ApiService {

    public void checkFavorite(int userId, int songId) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("song_id", songId);
        post(deleteSongUserUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
    }
}
