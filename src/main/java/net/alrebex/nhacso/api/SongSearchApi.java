/*
 * Runs a paged keyword search across all object types and sends the whole parsed SearchAllResponse
 * to handler. SearchApi, by contrast, asks for one type and sends only a list.
 * SongSearchResponseListener calls parseSongs on success, and a Message with a null obj signals a
 * parse failure.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SearchAllResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SongSearchApi extends ApiEndpoints
{

	public Handler handler;
	Message message = Message.obtain();

	public void search(Activity activity, String keyword, int page, int limit, ProgressBar progressBar) throws JSONException {
		JSONObject params = new JSONObject();

		params.put("keyword", keyword);
		params.put("page", page);
		params.put("limit", limit);

		SongSearchRequest request = new SongSearchRequest(this, Request.Method.POST, searchAllByNameUrl(), params,
				new SongSearchResponseListener(this),
				new SongSearchErrorListener(this));
		AnalyticsApplication.getInstance().addToRequestQueue(request);
	}

	public void parseSongs(JSONObject response) {
		try {
			Gson gson = new Gson();
			SearchAllResponse song = gson.fromJson(response.toString(), SearchAllResponse.class);

			message = Message.obtain();
			// The full SearchAllResponse is sent rather than a single list, so the receiver picks
			// the sections it needs.
			message.obj = song;
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}
}
