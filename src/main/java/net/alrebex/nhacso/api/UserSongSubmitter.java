/*
 * Sends a user's list of song ids to the server along with a numeric type. submitSongs builds the
 * JSON body and posts it. The reply reaches parseResponse through UserSongSubmitSuccessListener,
 * and errors go to UserSongSubmitErrorListener. Both paths end in a Message to handler: the parsed
 * IntListResponse on success, or a null obj on a null response, a parse exception or a request
 * error.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.IntListResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSongSubmitter extends ApiEndpoints {

    Message message = Message.obtain();
    public Handler handler;

    public void submitSongs(int userId, ArrayList<Integer> songIds, int type, final ProgressBar progressBar, final Activity activity) throws JSONException {


        // songIds must not be null, since size() is called on it. Order and duplicates are kept,
        // and an empty list sends song_ids as []. Example: [4, 9] with userId 1 and type 2 gives
        // {"user_id":1,"song_ids":[4,9],"type":2}.
        JSONArray songIdJson = new JSONArray();
        for (int i = 0; i < songIds.size(); i++) {
            songIdJson.put(songIds.get(i));
        }

        JSONObject data = new JSONObject();

        data.put("user_id", userId);
        data.put("song_ids",songIdJson);
        data.put("type", type);

        String url = updateSongUserUrl();
        Request jsObjRequest = new UserSongSubmitRequest(this, Request.Method.POST, url, data, new UserSongSubmitSuccessListener(this), new UserSongSubmitErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(jsObjRequest);

    }

    public void parseResponse(JSONObject picResult) {

        try {

            if (picResult != null) {
                IntListResponse intListResponse;
                intListResponse = new Gson().fromJson(picResult.toString(), IntListResponse.class);
                message = Message.obtain();
                message.obj = intListResponse;
                handler.sendMessage(message);
            } else {
                message = Message.obtain();
                message.obj = null;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            Log.e("Taiiiiiiiiiiioooooooooooooooo", e.toString());
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }
}
