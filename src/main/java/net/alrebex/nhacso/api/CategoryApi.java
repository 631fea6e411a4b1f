/*
 * Loads one page of items for a single category by posting type, category id, page and limit. The
 * reply is parsed into a SongDataResponse, and the whole object is sent to handler.
 * CategoryResponseListener calls parseCategory on success, and a Message with a null obj signals a
 * parse failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SongDataResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryApi extends ApiEndpoints {

  public Handler handler;
  Message message = Message.obtain();

  public void fetch(int categoryId, int page, int limit, String type, ProgressBar progressBar, Activity activity) throws JSONException {
    // The body carries category_id as an array, so the single id is wrapped; for example, 7 is
    // sent as [7].
    JSONArray array = new JSONArray();
    array.put(categoryId);

    JSONObject params = new JSONObject();
    params.put("type", type);
    params.put("category_id", array);
    params.put("page", page);
    params.put("limit", limit);

    CategoryRequest request = new CategoryRequest(this, Request.Method.POST, songByCategoryUrl(), params,
        new CategoryResponseListener(this),
        new CategoryErrorListener(this));
    AnalyticsApplication.getInstance().addToRequestQueue(request);
  }

  public void parseCategory(JSONObject response) {
    try {
      Gson gson = new Gson();
      SongDataResponse category = gson.fromJson(response.toString(), SongDataResponse.class);

      message = Message.obtain();
      // The full response object is sent, not just its data list, so the receiver must unpack it
      // itself.
      message.obj = category;
      handler.sendMessage(message);
    } catch (Exception e) {
      message = Message.obtain();
      message.obj = null;
      handler.sendMessage(message);
    }
  }
}
