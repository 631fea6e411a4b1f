/*
 * Volley error callback for UserSongSubmitter. It logs the error and sends a null obj to the
 * owner's handler, so a request failure looks the same to the receiver as a parse failure.
 */
package net.alrebex.nhacso.api;

import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSongSubmitErrorListener implements Response.ErrorListener {

    final UserSongSubmitter owner;

    UserSongSubmitErrorListener(UserSongSubmitter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.message = Message.obtain();
        owner.message.obj = null;
        Log.e("Taiiiiiiiiiii",error.toString());
        owner.handler.sendMessage(owner.message);
    }

}
