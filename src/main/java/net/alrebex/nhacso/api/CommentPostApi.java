/*
 * Posts a user's new comment on an object and delivers the data part of the parsed CommentResponse
 * to the handler, or null if the request or parsing fails.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.CommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostApi extends ApiService {

    public void postComment(String objectId, String objectType, String objectName, String userId, String content) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("object_id", objectId);
        data.put("object_type", objectType);
        data.put("object_name", objectName);
        data.put("user_id", userId);
        // A null value does not send JSON null: org.json's put removes the key instead, so a null
        // content leaves no content key in the body.
        data.put("content", content);
        post(commentPostUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                CommentResponse commentResponse = new Gson().fromJson(response.toString(), CommentResponse.class);
                sendResult(commentResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
