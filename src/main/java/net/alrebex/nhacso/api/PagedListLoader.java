/*
 * Posts a page number and page size to tvShowHighlightUrl and parses the reply as TvShowResponse.
 * Only its data goes to the handler, and any failure delivers null.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.TvShowResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedListLoader extends ApiService {

    /**
     * Page and limit go as JSON numbers; neither is range-checked here.
     */
    public void loadPage(int page, int limit) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("limit", limit);
        post(tvShowHighlightUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                TvShowResponse tvShowResponse = new Gson().fromJson(response.toString(), TvShowResponse.class);
                sendResult(tvShowResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
