/*
 * Requests the details of one video by id with a POST to the video detail endpoint.
 * VideoDetailResponseListener hands the JSON reply to onVideoDetailLoaded, which parses it into a
 * VideoDetailResponse and sends the whole object to handler as Message.obj. A parse failure is
 * reported as a Message whose obj is null, so receivers must check for null.
 */
package net.alrebex.nhacso.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.google.gson.Gson;

import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.model.VideoDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailLoader extends ApiEndpoints {
    public Handler handler;
    Message message = Message.obtain();

    public void loadVideoDetail(String videoId, Activity activity) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("video_id", videoId);

        VideoDetailRequest request = new VideoDetailRequest(this, Request.Method.POST, videoDetailUrl(), jsonObject,
                new VideoDetailResponseListener(this), new VideoDetailErrorListener(this));

        AnalyticsApplication.getInstance().addToRequestQueue(request);

    }

    public void onVideoDetailLoaded(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            VideoDetailResponse cs = gson.fromJson(jsonObject.toString(), VideoDetailResponse.class);

            // Obtained fresh because a Message that has been sent cannot be enqueued again.
            message = Message.obtain();
            message.obj = cs;
            handler.sendMessage(message);
        } catch (Exception e) {
            message = Message.obtain();
            message.obj = null;

            handler.sendMessage(message);
        }
    }

}
