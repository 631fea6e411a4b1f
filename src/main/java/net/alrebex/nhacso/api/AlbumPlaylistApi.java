/*
 * Requests the songs of one album or one playlist by posting its id, then parses the JSON reply
 * with Gson and posts the song data to the caller's handler. fetch records which kind was asked
 * for in currentType, and AlbumPlaylistResponseListener reads that field when the reply arrives to
 * choose parseAlbum or parsePlaylist. Each parse method sends one Message, with obj null when
 * parsing fails, so handler must be assigned before fetch is called.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.SongPageResponse;
import net.alrebex.nhacso.model.SongSearchResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPlaylistApi extends ApiEndpoints {

  public Handler handler;
  Message message = Message.obtain();
  private final String albumKey = "album";
  private final String playlistKey = "playlist";
  private String requestUrl = "";
  /**
   * The response listener reads this when the reply arrives, so it holds the type of the most
   * recent fetch call, not necessarily the type of the request being answered.
   */
  String currentType = "";

  public void fetch(String id, Activity activity, boolean isAlbum) throws JSONException {
    JSONObject params = new JSONObject();

    // isAlbum picks both the body key and the endpoint; for example, true with id "12" posts
    // {"album_id":"12"} to the album URL.
    if (isAlbum) {
      params.put("album_id", id);
      requestUrl = songsByAlbumUrl();
      currentType = albumKey;
    } else {
      params.put("playlist_id", id);
      requestUrl = songsByPlaylistUrl();
      currentType = playlistKey;
    }

    AlbumPlaylistRequest request = new AlbumPlaylistRequest(this, Request.Method.POST, requestUrl, params,
        new AlbumPlaylistResponseListener(this),
        new AlbumPlaylistErrorListener(this));
    AnalyticsApplication.getInstance().addToRequestQueue(request);
  }

  public void parsePlaylist(JSONObject response) {
    try {
      Gson gson = new Gson();
      SongSearchResponse playlist = gson.fromJson(response.toString(), SongSearchResponse.class);

      // Each send takes a fresh Message because a Message already handed to a Handler belongs to
      // its queue and must not be enqueued a second time.
      message = Message.obtain();
      message.obj = playlist.getSongs();
      handler.sendMessage(message);
    } catch (Exception e) {
      message = Message.obtain();
      message.obj = null;
      handler.sendMessage(message);
    }
  }

  public void parseAlbum(JSONObject response) {
    try {
      Gson gson = new Gson();
      SongPageResponse album = gson.fromJson(response.toString(), SongPageResponse.class);

      message = Message.obtain();
      message.obj = album.getData();
      handler.sendMessage(message);
    } catch (Exception e) {
      message = Message.obtain();
      message.obj = null;
      handler.sendMessage(message);
    }
  }
}
