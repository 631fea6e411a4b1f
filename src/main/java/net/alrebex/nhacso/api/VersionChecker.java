/*
 * Asks the server for version information for the android platform. checkVersion posts
 * {"type":"android"}, and the reply reaches parseResponse through VersionCheckSuccessListener.
 * parseResponse sends the whole VersionResponse to handler as the Message obj.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.VersionResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void checkVersion(ProgressBar progressBar) throws JSONException {
        JSONObject data = new JSONObject();

        data.put("type","android");

        String url = versionUrl();
        Request jsObjRequest = new VersionCheckRequest(this, Request.Method.POST, url, data, new VersionCheckSuccessListener(this), new VersionCheckErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    public void parseResponse(JSONObject picResult) {

        try {
            VersionResponse versionResponse;
            // A null response throws on toString and lands in the catch. So handler gets a null
            // obj for both a missing and a malformed response, and it must already be set when the
            // reply arrives.
            versionResponse = new Gson().fromJson(picResult.toString(), VersionResponse.class);
                message = Message.obtain();
                message.obj = versionResponse;
                handler.sendMessage(message);

        } catch (Exception e) {

            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }
}
