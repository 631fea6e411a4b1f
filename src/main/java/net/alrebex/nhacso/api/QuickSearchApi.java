/*
 * Runs a keyword search off the main thread. search starts a QuickSearchTask; its background step
 * calls load to send the request and wait for the reply, and its completion step passes the reply
 * to parseResponse on the main thread.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SearchResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSearchApi extends ApiService {

    /**
     * Holds the task of the latest search; a new search replaces it without cancelling the earlier
     * one.
     */
    public AsyncTask<?, ?, ?> task;

    public void search(String keyword, Activity activity) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("keyword", keyword);
        data.put("limit", 10);
        task = new QuickSearchTask(this).execute(data);
    }

    final JSONObject load(JSONObject data) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The future serves as both listener and error listener, so get returns the body or throws
        // on a Volley error.
        SignedJsonRequest request = new SignedJsonRequest(this, Request.Method.POST, searchUrl(), data, future, future);
        AnalyticsApplication.getInstance().addToRequestQueue(request);
        try {
            // get blocks until the request completes, which is why load runs inside the AsyncTask.
            // Any failure, including interruption, returns null, which parseResponse turns into a
            // null result.
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    void parseResponse(JSONObject response) {
        try {
            if (response != null) {
                SearchResultResponse searchResultResponse = new Gson().fromJson(response.toString(), SearchResultResponse.class);
                sendResult(searchResultResponse);
            } else {
                sendResult(null);
            }
        } catch (Exception e) {
            sendResult(null);
        }
    }
}
