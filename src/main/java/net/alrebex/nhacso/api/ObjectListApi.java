/*
 * Fetches a page of objects a user has liked, of one type, and parses the reply into the response
 * class for that type. fetchObjectList stores the type so that parseResponse can pick the class,
 * and the whole response object is sent to the handler.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.model.PlaylistsResponse;
import net.alrebex.nhacso.model.SongsResponse;
import net.alrebex.nhacso.model.VideoListResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectListApi extends ApiService {

    /**
     * Holds the type of the latest fetch; each reply is parsed with whatever type is stored when
     * it arrives.
     */
    String currentType = "";

    public void fetchObjectList(int userId, int limit, int page, String type) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("user_id", userId);
        data.put("limit", limit);
        data.put("page", page);
        data.put("type", type);
        currentType = type;
        post(objectsLikedUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                Gson gson = new Gson();
                if (currentType.equals("playlist")) {
                    sendResult(gson.fromJson(response.toString(), PlaylistsResponse.class));
                } else if (currentType.equals("song")) {
                    sendResult(gson.fromJson(response.toString(), SongsResponse.class));
                } else if (currentType.equals("album")) {
                    sendResult(gson.fromJson(response.toString(), AlbumsResponse.class));
                } else {
                    sendResult(gson.fromJson(response.toString(), VideoListResponse.class));
                }
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
