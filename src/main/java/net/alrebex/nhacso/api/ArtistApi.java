/*
 * Fetches a page of a user's songs through a signed POST and sends one Message to handler. Its obj
 * is the data of the Gson-parsed SongListResponse, or null when parsing throws. Request errors go
 * to ErrorForwardListener instead. handler must be set before a reply arrives.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SongListResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistApi extends ApiEndpoints {
    public Handler handler;
    Message message = Message.obtain();

    final void onArtistResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            SongListResponse artisTypesResponse = gson.fromJson(response.toString(), SongListResponse.class);
            message = Message.obtain();
            // Only getData() is sent, so the receiver gets the payload rather than the whole
            // response object. A null response fails in toString and lands in the catch.
            message.obj = artisTypesResponse.getData();
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void loadArtist(int id, int limit, int page) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("user_id", id);
        body.put("limit", limit);
        body.put("page", page);
        HeaderJsonRequest request = new HeaderJsonRequest(this, Request.Method.POST, songsByUserUrl(), body,
                new ArtistSuccessListener(this), new ErrorForwardListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }


}
