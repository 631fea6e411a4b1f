/*
 * Fetches playlists that match a set of tag ids with a POST to the playlists-by-tags endpoint.
 * TagSongsResponseListener calls onTagSongsLoaded when Volley succeeds. That method parses the
 * reply into a PlaylistListResponse and sends only its playlist data to handler as Message.obj, or
 * null if parsing or sending throws.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.PlaylistListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSongsLoader extends ApiEndpoints {
    public Handler handler;
    Message message = Message.obtain();

    final void onTagSongsLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            PlaylistListResponse cs = gson.fromJson(jsonObject.toString(), PlaylistListResponse.class);

            message = Message.obtain();
            message.obj = cs.getDataPlaylist();
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }
    }

    public void loadTagSongs(int page, int limit, JSONArray tagsId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        // tagsId is stored as a JSON array, so the body carries a list such as tags_id: [3, 7]; an
        // empty array is sent as [].
        jsonObject.put("tags_id", tagsId);

        TagSongsRequest request = new TagSongsRequest(this, Request.Method.POST, playlistByTagsUrl(), jsonObject,
                new TagSongsResponseListener(this), new TagSongsErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

}
