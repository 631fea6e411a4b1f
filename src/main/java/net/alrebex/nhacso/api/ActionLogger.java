/*
 * Records a user action on the server. logAction posts four string fields as JSON, and the reply
 * comes back later through ActionLogSuccessListener into parseResponse. parseResponse turns the
 * JSON into a ResultResponse and sends its data to handler as the Message obj. It sends a null obj
 * instead when the response is null or parsing throws. The caller must set handler before the
 * reply arrives, because every branch sends to it.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.ResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionLogger extends ApiEndpoints {

    /**
     * Replaced with a fresh Message.obtain() before each send, because a Message already passed to
     * a Handler belongs to its queue and must not be reused.
     */
    Message message = Message.obtain();
    public Handler handler;

    final void parseResponse(JSONObject picResult) {
        try {

            if (picResult != null) {
                ResultResponse resultResponse;
                resultResponse = new Gson().fromJson(picResult.toString(), ResultResponse.class);

                message = Message.obtain();
                message.obj = resultResponse.getData();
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

    public void logAction(String objectType, String userId, String objectId, String actionType) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("object_type", objectType);
        data.put("user_id", userId);
        data.put("object_id", objectId);
        data.put("action_type", actionType);

        String url = userActivitiesUrl();
        Request jsObjRequest = new ActionLogRequest(this, Request.Method.POST, url, data, new ActionLogSuccessListener(this), new ActionLogErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }
}
