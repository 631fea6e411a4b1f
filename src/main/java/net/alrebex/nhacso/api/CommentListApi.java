/*
 * Fetches one page of comments for an object, identified by its id and type. Only the data part of
 * the parsed CommentsResponse goes to the handler, and null marks any failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.CommentsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListApi extends ApiService {

    public void fetchComments(String objectId, String objectType, int limit, int page, Activity activity) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("object_id", objectId);
        data.put("object_type", objectType);
        data.put("limit", limit);
        data.put("page", page);
        post(commentListUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                CommentsResponse commentsResponse = new Gson().fromJson(response.toString(), CommentsResponse.class);
                // Only the payload from getData is sent, unlike ArtistDetailApi, which sends the
                // whole response object.
                sendResult(commentsResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
