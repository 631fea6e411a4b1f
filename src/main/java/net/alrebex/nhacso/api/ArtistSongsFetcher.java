/*
 * Fetches one page of an artist's videos. fetch posts artist_id, page and limit as JSON, and the
 * reply reaches parseResponse through ArtistSongsSuccessListener2. parseResponse maps the JSON to
 * ArtistVideoResponse and sends getVideoOfArtist() to handler as the Message obj. A null response
 * or any exception during parsing sends a null obj instead, so the receiver must treat null as
 * failure. handler must be set before the reply arrives.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.ArtistVideoResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistSongsFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void fetch(int artistId, int page, int limit, final Activity activity) throws JSONException {

        JSONObject data = new JSONObject();

        // Example: fetch(12, 2, 20, activity) posts {"artist_id":12,"page":2,"limit":20}.
        data.put("artist_id", artistId);
        data.put("page",page);
        data.put("limit", limit);

        String url = videoByArtistUrl();
        Request jsObjRequest = new ArtistSongsRequest3(this, Request.Method.POST, url, data, new ArtistSongsSuccessListener2(this), new ArtistSongsErrorListener3(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void parseResponse(JSONObject picResult) {
        try {

            if (picResult != null) {
                ArtistVideoResponse artistVideoResponse;
                artistVideoResponse = new Gson().fromJson(picResult.toString(), ArtistVideoResponse.class);

                message = Message.obtain();
                message.obj = artistVideoResponse.getVideoOfArtist();
                handler.sendMessage(message);
            } else {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } catch (Exception e) {

            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

}
