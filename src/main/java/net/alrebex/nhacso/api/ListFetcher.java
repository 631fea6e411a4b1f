/*
 * Fetches one page of highlighted tags. fetch posts page and limit, and the reply reaches
 * parseResponse through ListFetchSuccessListener. parseResponse sends the whole TagsResponse to
 * handler as the Message obj, or null on failure.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.TagsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ListFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    final void parseResponse(JSONObject picResult) {
        TagsResponse tagsResponse;
        try {
            // There is no explicit null check. A null response makes toString throw, and the catch
            // reports it as a null obj, the same as malformed JSON.
            tagsResponse = new Gson().fromJson(picResult.toString(), TagsResponse.class);
            message = Message.obtain();
            message.obj = tagsResponse;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void fetch(int page, int limit) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("page",page);
        data.put("limit", limit);

        String url = tagsHighlightUrl();
        Request jsObjRequest = new ListFetchRequest(this, Request.Method.POST, url, data, new ListFetchSuccessListener(this), new ListFetchErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }
}
