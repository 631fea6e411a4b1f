/*
 * Fetches one page of TV show videos. fetch posts page and limit, and the reply reaches
 * parseResponse through PagedFetchSuccessListener. parseResponse maps the JSON to
 * VideoListResponse and sends getData() to handler. It sends a null obj instead when the response
 * is null or parsing throws.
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

public class PagedFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void fetch(int page, int limit) throws JSONException {
        // Example: fetch(3, 15) posts {"page":3,"limit":15} to tvShowVideosUrl().
        JSONObject j = new JSONObject();
        j.put("page",page);
        j.put("limit",limit);

        String url = tvShowVideosUrl();
        Request jsObjRequest = new PagedFetchRequest(PagedFetcher.this,Request.Method.POST, url, j, new PagedFetchSuccessListener(this), new PagedFetchErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void parseResponse(JSONObject picResult) {
        try {

            if (picResult != null) {
                VideoListResponse videoListResponse;
                videoListResponse = new Gson().fromJson(picResult.toString(), VideoListResponse.class);

                // A new Message is obtained for each send, because one already passed to
                // sendMessage is owned by the handler's queue.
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
