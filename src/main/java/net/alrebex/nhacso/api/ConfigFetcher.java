/*
 * Loads the TV show home data. fetchConfig posts an empty JSON object, and the reply reaches
 * parseResponse through ConfigFetchSuccessListener. parseResponse passes the whole parsed
 * TvShowHomeResponse to handler, not an inner data field.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.TvShowHomeResponse;

import org.json.JSONObject;

public class ConfigFetcher extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void parseResponse(JSONObject picResult) {

        try {

            // With no null check here, a null response throws NullPointerException on toString.
            // The catch turns that into a null Message obj, just like any parse failure.
            TvShowHomeResponse tvShowHomeResponse;
            tvShowHomeResponse = new Gson().fromJson(picResult.toString(), TvShowHomeResponse.class);

            message = Message.obtain();
            message.obj = tvShowHomeResponse;
            handler.sendMessage(message);

        } catch (Exception e) {

            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void fetchConfig() {
        JSONObject data = new JSONObject();

        String url = tvShowVideoUrl();
        Request jsObjRequest = new ConfigFetchRequest(this, Request.Method.POST, url, data, new ConfigFetchSuccessListener(this), new ConfigFetchErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);
    }
}
