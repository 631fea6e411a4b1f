/*
 * Records a user's action on an object by posting the object type, user id, object id and action
 * type. Delivers the data of the parsed ResultResponse, or null on failure.
 */
package net.alrebex.nhacso.api;

import com.google.gson.Gson;

import net.alrebex.nhacso.model.ResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectActionApi extends ApiService {

    public void sendObjectAction(String objectType, String userId, String objectId, String actionType) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("object_type", objectType);
        data.put("user_id", userId);
        data.put("object_id", objectId);
        // All four values are Java strings, so the server receives the ids as JSON strings, not
        // numbers.
        data.put("action_type", actionType);
        post(userActivitiesUrl(), data);
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                ResultResponse resultResponse = new Gson().fromJson(response.toString(), ResultResponse.class);
                sendResult(resultResponse.getData());
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
