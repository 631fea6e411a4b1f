/*
 * Requests one playlist's details by id with a POST to the playlist detail endpoint. When Volley
 * succeeds, PlaylistResponseListener calls onPlaylistLoaded, which parses the JSON with Gson into
 * a PlaylistDetailResponse. The whole parsed object goes to handler as Message.obj, or null if
 * parsing throws. Callers therefore set handler before loading and treat a null obj as a failed
 * load.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.PlaylistDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistLoader extends ApiEndpoints {
    public Handler handler;
    Message message = Message.obtain();

    public void loadPlaylist(String playlistId, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("playlist_id", playlistId);

        PlaylistRequest request = new PlaylistRequest(this, Request.Method.POST, playlistDetailUrl(), jsonObject,
                new PlaylistResponseListener(this), new PlaylistErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    public void onPlaylistLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            PlaylistDetailResponse cs = gson.fromJson(jsonObject.toString(), PlaylistDetailResponse.class);

            // A new Message is taken each time, since a Message that has been sent cannot be sent
            // again.
            message = Message.obtain();
            message.obj = cs;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }
    }
}
