/*
 * Loads a page of highlighted playlists of one type by POSTing page, limit and type to the
 * playlist highlight endpoint. The reply comes back through TypedPageResponseListener into
 * onTypedPageLoaded. That method parses it as a PlaylistsResponse with Gson and sends only its
 * data to handler, or null if anything in parsing or sending throws.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.PlaylistsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedPageLoader extends ApiEndpoints {
    public Handler handler;
    Message message = Message.obtain();

    final void onTypedPageLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            PlaylistsResponse cs = gson.fromJson(jsonObject.toString(), PlaylistsResponse.class);

            message = Message.obtain();
            message.obj = cs.getData();
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }
    }

    public void loadTypedPage(int page, int limit, String type, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        // type is passed through as given; a null type makes JSONObject.put remove the key instead
        // of sending it.
        jsonObject.put("type", type);

        TypedPageRequest request = new TypedPageRequest(this, Request.Method.POST, playlistHighlightUrl(), jsonObject,
                new TypedPageResponseListener(this), new TypedPageErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);
    }

}
