/*
 * Reports a failed artist-songs request to the owner's handler as a Message with a null obj, the
 * same signal that parseSongs sends when parsing fails.
 */
package net.alrebex.nhacso.api;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArtistSongsErrorListener2 implements Response.ErrorListener {

	final ArtistSongsApi2 owner;

    ArtistSongsErrorListener2(ArtistSongsApi2 owner) {
        this.owner=owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
		owner.message = Message.obtain();
		owner.message.obj = null;
		owner.handler.sendMessage(owner.message);
    }
}
