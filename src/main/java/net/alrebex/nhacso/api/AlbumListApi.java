/*
 * Fetches one page of a user's albums through a signed POST and reports back to handler with one
 * Message. Its obj is the Gson-parsed ArtistListResponse, or null if parsing throws or
 * AlbumListErrorListener reports a failure. handler must be set before a reply arrives.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.ArtistListResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListApi extends ApiEndpoints {
    public Handler handler;
    /**
     * Shared with AlbumListErrorListener. Each send replaces it with a fresh Message.obtain(),
     * since a Message already queued on a Handler cannot be sent again.
     */
    Message message = Message.obtain();

    final void onAlbumListResponse(JSONObject response) {
        try {
            Gson gson = new Gson();
            ArtistListResponse albumListResponse = gson.fromJson(response.toString(), ArtistListResponse.class);
            message = Message.obtain();
            message.obj = albumListResponse;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;
            handler.sendMessage(message);
        }
    }

    public void loadAlbums(int id, int limit, int page) throws JSONException {
        JSONObject body = new JSONObject();
        // The keys are literals and the values are ints, so these puts do not throw despite the
        // declared JSONException.
        body.put("user_id", id);
        body.put("limit", limit);
        body.put("page", page);
        AlbumListRequest request = new AlbumListRequest(this, Request.Method.POST, artistsByUserUrl(), body,
                new AlbumListSuccessListener(this), new AlbumListErrorListener(this));
        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }


}
