/*
 * Runs a paged keyword search for one object type: songs, albums, videos, playlists or artists. It
 * parses the reply into that type's model class and sends the data list to handler. search stores
 * the requested type in currentType, and SearchResponseListener switches on it to pick one of the
 * five parse methods. Each parser follows one pattern: parse with Gson, then send a fresh Message
 * holding the list, or a Message with a null obj on any exception.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.model.ArtistsResponse;
import net.alrebex.nhacso.model.PlaylistsResponse;
import net.alrebex.nhacso.model.SongDataResponse;
import net.alrebex.nhacso.model.VideoPageResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchApi extends ApiEndpoints
{
	public Handler handler;
	Message message = Message.obtain();
	private final String songsType = "songs";
	private final String albumsType = "albums";
	private final String videosType = "videos";
	private final String playlistsType = "playlists";
	private final String artistsType = "artists";
	/**
	 * Only "songs", "albums", "videos", "playlists" and "artists" lead to a parser; a search with
	 * any other type gets no Message at all.
	 */
	String currentType = "";

	public void search(Activity activity, String keyword, String type, int limit, int page) throws JSONException
	{
		JSONObject params = new JSONObject();

		params.put("keyword", keyword);
		// The same string is sent as the server's object field and kept for dispatch, so the
		// server names and the listener's switch labels must agree.
		params.put("object", type);
		params.put("limit", limit);
		params.put("page", page);
		// This is overwritten on each call, so overlapping searches are all parsed as the type of
		// the latest call.
		currentType = type;

		SearchRequest request = new SearchRequest(this, Request.Method.POST, searchByNameUrl(), params,
				new SearchResponseListener(this),
				new SearchErrorListener(this));
		AnalyticsApplication.getInstance().addToRequestQueue(request);
	}

	public void parseSongs(JSONObject response)
	{
		try {
			Gson gson = new Gson();
			SongDataResponse songResponse = gson.fromJson(response.toString(), SongDataResponse.class);

			// A fresh Message is obtained per send, since a Message already queued on a Handler
			// must not be sent again.
			message = Message.obtain();
			message.obj = songResponse.getData();
			handler.sendMessage(message);
		} catch (Exception e) {
			// A null obj tells the receiver that the reply could not be parsed or had no usable
			// data.
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}

	public void parseAlbums(JSONObject response)
	{
		try {
			Gson gson = new Gson();
			AlbumsResponse albumResponse = gson.fromJson(response.toString(), AlbumsResponse.class);

			// The five parsers differ only in the Gson target class; each sends getData() of its
			// response.
			message = Message.obtain();
			message.obj = albumResponse.getData();
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}

	public void parseVideos(JSONObject response)
	{
		try {
			Gson gson = new Gson();
			VideoPageResponse videoResponse = gson.fromJson(response.toString(), VideoPageResponse.class);

			message = Message.obtain();
			message.obj = videoResponse.getData();
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}

	public void parsePlaylists(JSONObject response)
	{
		try {
			Gson gson = new Gson();
			PlaylistsResponse playlistsResponse = gson.fromJson(response.toString(), PlaylistsResponse.class);

			message = Message.obtain();
			message.obj = playlistsResponse.getData();
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}

	public void parseArtists(JSONObject response)
	{
		try {
			Gson gson = new Gson();
			ArtistsResponse artistsResponse = gson.fromJson(response.toString(), ArtistsResponse.class);

			message = Message.obtain();
			message.obj = artistsResponse.getData();
			handler.sendMessage(message);
		} catch (Exception e) {
			message = Message.obtain();
			message.obj = null;
			handler.sendMessage(message);
		}
	}
}
