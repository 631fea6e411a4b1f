/*
 * Fetches one page of highlighted videos. fetch posts page and limit, and the reply reaches
 * parseResponse through HotSongsSuccessListener. parseResponse maps the JSON to VideoListResponse
 * and sends getData() to handler. It sends a null obj when the response is null or parsing fails,
 * so the receiver must treat null as failure.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.VideoListResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSongsFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void fetch(int page, int limit) throws JSONException {

        JSONObject data = new JSONObject();
        // Example: fetch(1, 10) posts {"page":1,"limit":10} to videosHighlightUrl().
        data.put("page",page);
        data.put("limit", limit);

        String url = videosHighlightUrl();
        Request jsObjRequest = new HotSongsRequest(HotSongsFetcher.this, Request.Method.POST, url, data, new HotSongsSuccessListener(this), new HotSongsErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);

    }

    /**
     * handler must be set before the reply arrives, since every branch, including the catch, sends
     * to it.
     */
    public void parseResponse(JSONObject picResult) {
        try {

            if (picResult != null) {
                VideoListResponse videoListResponse;
                videoListResponse = new Gson().fromJson(picResult.toString(), VideoListResponse.class);

                message = Message.obtain();
                message.obj = videoListResponse.getData();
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
