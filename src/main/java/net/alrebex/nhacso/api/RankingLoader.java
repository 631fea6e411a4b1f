/*
 * Builds POST requests for the weekly ranking endpoint and turns their JSON replies into model
 * objects for a UI handler. Each load method puts page, limit and a ranking_type into the body,
 * and the three VN loads also add an object_type of song, album or video. The matching request and
 * listener classes then call back an on...Loaded method, which parses the reply with Gson and
 * sends the result, or null on failure, as Message.obj. Every chart's reply goes to the same
 * handler with what left at 0, so the receiver can tell them apart only by the type of obj.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.AlbumsResponse;
import net.alrebex.nhacso.model.SongDataResponse;
import net.alrebex.nhacso.model.VideoPageResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingLoader extends ApiEndpoints {
    /**
     * Static, so one Activity value is shared across every RankingLoader instance instead of
     * belonging to a single loader.
     */
    public static Activity activity;
    public Handler handler;
    /**
     * Starts as an obtained Message, but each on...Loaded method replaces it before sending,
     * because Android will not enqueue a Message that is already in use.
     */
    Message message = Message.obtain();

    /**
     * page and limit go into the body unchanged, with no range check; for example, page 2 and
     * limit 20 yield {page:2, limit:20, object_type:song, ranking_type:VN}.
     */
    public void loadSongRanking(int page, int limit, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("object_type", "song");
        jsonObject.put("ranking_type", "VN");

        SongRankingRequest request = new SongRankingRequest(this, Request.Method.POST, rankingWeekUrl(), jsonObject,
                new SongRankingResponseListener(this), new SongRankingErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }


    /**
     * Entry point for both SongRankingResponseListener and KoRankingResponseListener, so the VN
     * song chart and the KO chart are both parsed as SongDataResponse. Any exception in parsing or
     * sending leads to a second send with obj null.
     */
    public void onSongRankingLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            SongDataResponse cs = gson.fromJson(jsonObject.toString(), SongDataResponse.class);

            message = Message.obtain();
            message.obj = cs;
            // Requires handler to be set before the reply arrives; if it is null, the send in the
            // catch path throws as well.
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }

    }

    public void loadAlbumRanking(int page, int limit, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("object_type", "album");
        jsonObject.put("ranking_type", "VN");

        AlbumRankingRequest request = new AlbumRankingRequest(this, Request.Method.POST, rankingWeekUrl(), jsonObject,
                new AlbumRankingResponseListener(this), new AlbumRankingErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }


    /**
     * Called from AlbumRankingResponseListener. The whole AlbumsResponse becomes Message.obj,
     * unlike the loaders that unwrap a data field.
     */
    public void onAlbumRankingLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            AlbumsResponse cs = gson.fromJson(jsonObject.toString(), AlbumsResponse.class);

            message = Message.obtain();
            message.obj = cs;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }

    }

    public void loadVideoRanking(int page, int limit, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("object_type", "video");
        jsonObject.put("ranking_type", "VN");

        VideoRankingRequest request = new VideoRankingRequest(this, Request.Method.POST, rankingWeekUrl(), jsonObject,
                new VideoRankingResponseListener(this), new VideoRankingErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }


    /**
     * Reached from VideoRankingResponseListener; sends the whole VideoPageResponse, or null when
     * Gson throws.
     */
    public void onVideoRankingLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            VideoPageResponse cs = gson.fromJson(jsonObject.toString(), VideoPageResponse.class);

            message = Message.obtain();
            message.obj = cs;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }

    }

    /**
     * Unlike the VN loads, the body has no object_type key, only page, limit and ranking_type US.
     */
    public void loadUsRanking(int page, int limit, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("ranking_type", "US");

        UsRankingRequest request = new UsRankingRequest(this, Request.Method.POST, rankingWeekUrl(), jsonObject,
                new UsRankingResponseListener(this), new UsRankingErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Same body shape as loadUsRanking but with ranking_type KO; its reply reaches
     * onSongRankingLoaded through KoRankingResponseListener.
     */
    public void loadKoRanking(int page, int limit, ProgressBar progressBar) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("limit", limit);
        jsonObject.put("ranking_type", "KO");

        KoRankingRequest request = new KoRankingRequest(this, Request.Method.POST, rankingWeekUrl(), jsonObject,
                new KoRankingResponseListener(this), new KoRankingErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }

}
