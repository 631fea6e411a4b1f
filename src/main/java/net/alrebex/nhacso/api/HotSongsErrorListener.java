/*
 * Volley error callback for HotSongsFetcher. It sends the fetcher's handler a new Message with a
 * null obj, the same failure signal that ApiService uses.
 */
package net.alrebex.nhacso.api;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotSongsErrorListener implements Response.ErrorListener {

    final HotSongsFetcher owner;

    HotSongsErrorListener(HotSongsFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.message = Message.obtain();
        owner.message.obj = null;
        owner.handler.sendMessage(owner.message);
    }
}
