/*
 * Fetches one page of videos filtered by category and type. fetch builds a JSON body with the
 * category id wrapped in an array and posts it, and the reply reaches parseResponse through
 * CategorySongsSuccessListener. parseResponse maps the JSON to VideoPageResponse and sends
 * getData() to handler as the Message obj. It sends null instead when the response is null or
 * parsing throws. handler must be assigned before the reply arrives.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.VideoPageResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategorySongsFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void fetch(int categoryId, int page, int limit, String type, final ProgressBar progressBar, final Activity activity) throws JSONException {

        // 1000000 sends an empty category filter
        JSONArray categoryIdJson = new JSONArray();
        // Example: categoryId 7 gives category_id [7], while 1000000 leaves the array as [].
        // Either way the body still carries the category_id key.
        if(categoryId != 1000000)
        {
            categoryIdJson.put(categoryId);
        }

        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put("category_id",categoryIdJson);
        data.put("page",page);
        data.put("limit", limit);

        String url = videoByCategoryUrl();
        Request jsObjRequest = new CategorySongsRequest(this, Request.Method.POST, url, data, new CategorySongsSuccessListener(this), new CategorySongsErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Runs once per request through the success listener. Each branch obtains its own Message
     * because a sent Message belongs to the handler's queue.
     */
    public void parseResponse(JSONObject picResult) {

        try {

            if (picResult != null) {
                VideoPageResponse videoPageResponse;
                videoPageResponse = new Gson().fromJson(picResult.toString(), VideoPageResponse.class);

                message = Message.obtain();
                message.obj = videoPageResponse.getData();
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
