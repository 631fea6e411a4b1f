/*
 * Fetches one page of items in a category, of a given type, and delivers the whole parsed
 * SearchListResponse to the handler, or null on failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.SearchListResponse;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class SongListApi extends ApiService {

    public void fetchSongs(int categoryId, int page, int limit, String type, ProgressBar progressBar, Activity activity) throws JSONException {
        // category_id is sent as an array, so the one id becomes a one-element array; for example,
        // 7 is sent as [7].
        JSONArray array = new JSONArray();
        array.put(categoryId);

        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("category_id", array);
        data.put("page", page);
        data.put("limit", limit);
        post(dataByCategoryUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                SearchListResponse searchListResponse = new Gson().fromJson(response.toString(), SearchListResponse.class);
                sendResult(searchListResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
