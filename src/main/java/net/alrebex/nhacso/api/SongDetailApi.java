/*
 * Fetches the lyric of one song by posting its id to the lyric endpoint. The reply is parsed into
 * a LyricResponse, and only the lyric is sent to handler. SongDetailResponseListener calls
 * parseSong on success, and a null obj means parsing failed or the reply lacked a data object.
 */
package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SongDetailApi extends net.alrebex.nhacso.api.ApiEndpoints {
  public Handler handler;
  Message message = Message.obtain();

  public void fetchSong(String songId, ProgressBar progressBar) throws JSONException {
    JSONObject params = new JSONObject();

    params.put("song_id", songId);

    net.alrebex.nhacso.api.SongDetailRequest request = new net.alrebex.nhacso.api.SongDetailRequest(this, com.android.volley.Request.Method.POST, songLyricUrl(), params,
        new net.alrebex.nhacso.api.SongDetailResponseListener(this),
        new net.alrebex.nhacso.api.SongDetailErrorListener(this));
    AnalyticsApplication.getInstance().addToRequestQueue(request);
  }

  public void parseSong(JSONObject response) {
    try {
      Gson gson = new Gson();
      net.alrebex.nhacso.model.LyricResponse song = gson.fromJson(response.toString(), net.alrebex.nhacso.model.LyricResponse.class);

      message = Message.obtain();
      // If getData() returns null, the resulting NullPointerException lands in the catch, and the
      // handler receives null instead of a lyric.
      message.obj = song.getData().getLyric();
      handler.sendMessage(message);
    } catch (Exception e) {
      message = Message.obtain();
      message.obj = null;
      handler.sendMessage(message);
    }
  }
}
