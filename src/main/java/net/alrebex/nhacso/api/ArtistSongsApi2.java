/*
 * Fetches one page of an artist's songs by posting artist id, page and limit, then parses the
 * reply with Gson and sends the artist's song list to handler. ArtistSongsResponseListener feeds
 * replies into parseSongs, and ArtistSongsErrorListener2 reports network errors. Both replace the
 * shared message field, and a Message whose obj is null means failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.ArtistSongsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistSongsApi2 extends ApiEndpoints {
	public Handler handler;
	Message message = Message.obtain();

	public void fetchSongs(int artistId, int page, int limit, Activity activity) throws JSONException {
		JSONObject params = new JSONObject();

		params.put("artist_id", artistId);
		params.put("page", page);
		params.put("limit", limit);

		ArtistSongsRequest2 request = new ArtistSongsRequest2(this, Request.Method.POST, songByArtistUrl(), params,
				new ArtistSongsResponseListener(this),
				new ArtistSongsErrorListener2(this));
		AnalyticsApplication.getInstance().addToRequestQueue(request);
	}

	public void parseSongs(JSONObject response) {
		try {
			Gson gson = new Gson();
			ArtistSongsResponse songResponse = gson.fromJson(response.toString(), ArtistSongsResponse.class);

			message = Message.obtain();
			message.obj = songResponse.getSongOfArtist();
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}
}
