/*
 * Requests one page of a collection's videos by posting id, page and limit to the endpoint from
 * tvShowDetailUrl. The reply is parsed into a VideoFeedResponse, and the whole object is sent to
 * handler. CollectionResponseListener drives parseCollection, and a Message with a null obj means
 * parsing failed.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.VideoFeedResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionApi extends ApiEndpoints {
  public Handler handler;
  Message message = Message.obtain();

  public void fetch(int id, int page, int limit) throws JSONException {
    JSONObject params = new JSONObject();

    params.put("id", id);
    params.put("page", page);
    params.put("limit", limit);

    CollectionRequest request = new CollectionRequest(this, Request.Method.POST, tvShowDetailUrl(), params,
        new CollectionResponseListener(this),
        new CollectionErrorListener(this));
    AnalyticsApplication.getInstance().addToRequestQueue(request);
  }

  public void parseCollection(JSONObject response) {
    try {
      Gson gson = new Gson();
      VideoFeedResponse video = gson.fromJson(response.toString(), VideoFeedResponse.class);

      message = Message.obtain();
      message.obj = video;
      handler.sendMessage(message);
    } catch (Exception e) {
      // Any Gson or handler-side exception above is reported as a Message with a null obj, so the
      // receiver must check for null.
      message = Message.obtain();
      message.obj = null;
      handler.sendMessage(message);
    }
  }
}
