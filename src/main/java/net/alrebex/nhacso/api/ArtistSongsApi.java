/*
 * Fetches a page of songs for an artist and user id through a signed POST and posts one Message to
 * handler. Its obj is the whole Gson-parsed SongFeedResponse, or null when parsing throws or
 * ArtistSongsErrorListener reports a failure. handler must be set first.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SongFeedResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistSongsApi extends ApiEndpoints {

    public Handler handler;
    Message message = Message.obtain();

    final void onArtistSongsResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            SongFeedResponse artistSongResponse = gson.fromJson(response.toString(), SongFeedResponse.class);
            // A new Message is taken for each send, since a queued Message cannot be sent again.
            message = Message.obtain();
            message.obj = artistSongResponse;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void loadArtistSongs(int artistId, int user_id, int limit, int page) throws JSONException {
        JSONObject body = new JSONObject();
        // Both artist_id and user_id are sent here, while the other list requests in this package
        // send only user_id with limit and page.
        body.put("artist_id", artistId);
        body.put("user_id", user_id);
        body.put("limit", limit);
        body.put("page", page);
        ArtistSongsRequest request = new ArtistSongsRequest(this, Request.Method.POST, songsByArtistsCloudUrl(), body,
                new ArtistSongsSuccessListener(this), new ArtistSongsErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }


}
