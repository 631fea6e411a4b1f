package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SearchTypesResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a page of a user's items from allObjectUserUrl() through a signed POST and posts one
 * Message to handler. Its obj is the Gson-parsed SearchTypesResponse, or null when parsing throws
 * or UserPlaylistErrorListener reports a failure. handler must be set first.
 */
public class UserPlaylistApi extends ApiEndpoints {

    public Handler handler;
    /**
     * Shared with UserPlaylistErrorListener. Each send replaces it with a fresh Message.obtain(),
     * since a queued Message cannot be sent again.
     */
    Message message = Message.obtain();

    final void onSongListResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            SearchTypesResponse songListResponse = gson.fromJson(response.toString(), SearchTypesResponse.class);
            message = Message.obtain();
            message.obj = songListResponse;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void loadUserPlaylist(int id, int limit, int page) throws JSONException {
        JSONObject body = new JSONObject();
        // With literal keys and int values these puts do not throw, despite the declared
        // JSONException.
        body.put("user_id", id);
        body.put("limit", limit);
        body.put("page", page);
        UserPlaylistRequest request = new UserPlaylistRequest(this, Request.Method.POST, allObjectUserUrl(), body,
                new UserPlaylistSuccessListener(this), new UserPlaylistErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }


}
