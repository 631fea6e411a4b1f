/*
 * Sends signed JSON POSTs and passes each parsed result to handler. Both listeners call the
 * subclass's parseResponse, which ends in sendResult.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;

import net.alrebex.nhacso.activity.AnalyticsApplication;

import org.json.JSONObject;

public abstract class ApiService extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    final void post(String url, JSONObject data) {
        SignedJsonRequest request = new SignedJsonRequest(this, Request.Method.POST, url, data, new ApiServiceSuccessListener(this), new ApiServiceErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

    abstract void parseResponse(JSONObject response);

    final void sendResult(Object result) {
        // A new Message is obtained on each call because one already sent to a Handler cannot be
        // sent again. handler must be set before the reply arrives.
        message = Message.obtain();
        message.obj = result;
        handler.sendMessage(message);
    }
}
