/*
 * Sends a POST to the albums-by-artist endpoint with artist_id, page and limit, queued on
 * AnalyticsApplication's request queue. onArtistSongsLoaded turns a JSON reply into an
 * ArtistAlbumsResponse with Gson and passes only its album list to handler as Message.obj. The
 * reply arrives later, so handler must be set before loading. A parse failure sends a Message
 * whose obj is null.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.ArtistAlbumsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistSongsLoader extends ApiEndpoints {
    public Handler handler;
    /**
     * Replaced with a fresh Message before every send, because Android will not enqueue a Message
     * that is already in use.
     */
    Message message = Message.obtain();

    public void loadArtistSongs(int artistId, int page, int limit, Activity activity) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("artist_id", artistId);
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);

        ServiceRequest request = new ServiceRequest(this, Request.Method.POST, albumByArtistUrl(), jsonObject,
                new TrendingResponseListener(this), new FetcherErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }

    final void onArtistSongsLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            ArtistAlbumsResponse cs = gson.fromJson(jsonObject.toString(), ArtistAlbumsResponse.class);

            message = Message.obtain();
            message.obj = cs.getAlbumOfArtist();
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }
    }
}
