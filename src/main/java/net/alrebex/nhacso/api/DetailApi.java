/*
 * Fetches the detail of one object by posting its object type and id. It reads the reply's "data"
 * field as a Song and sends that Song to handler. DetailResponseListener calls parseDetail on
 * success, and a null obj signals failure.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model2.Song;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailApi extends ApiEndpoints {
	public Handler handler;
	Message message = Message.obtain();

	public void fetchDetail(String objectType, String id) throws JSONException {
		JSONObject params = new JSONObject();

		params.put("object_type", objectType);
		params.put("id", id);

		DetailRequest request = new DetailRequest(this, Request.Method.POST, dataObjectUrl(), params,
				new DetailResponseListener(this),
				new DetailErrorListener(this));
		AnalyticsApplication.getInstance().addToRequestQueue(request);
	}

	public void parseDetail(JSONObject response) {
		try {
			// org.json returns a nested object here as its JSON text, which Gson then maps onto
			// Song; a missing "data" key throws JSONException and ends in the catch.
			String detail = response.getString("data");
			Gson gson = new Gson();
			Song song = gson.fromJson(detail, Song.class);

			message = Message.obtain();
			message.obj = song;
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}
}
