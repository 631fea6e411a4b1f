/*
 * Passes each successful video detail reply from Volley to its VideoDetailLoader, which parses it
 * and notifies the handler.
 */
package net.alrebex.nhacso.api;

import com.android.volley.Response;

import org.json.JSONObject;

class VideoDetailResponseListener implements Response.Listener<JSONObject> {
    final VideoDetailLoader owner;

    VideoDetailResponseListener(VideoDetailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.onVideoDetailLoaded(response);
    }
}
