/*
 * Turns any Volley failure on the user id request into a message for the owner's handler.
 */
package net.alrebex.nhacso.api;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserIdErrorListener implements Response.ErrorListener {

        final UserAccountApi owner;

        UserIdErrorListener(UserAccountApi owner) {
        this.owner = owner;
        }

@Override
public void onErrorResponse(VolleyError volleyError) {
        // Replaces the owner's shared message with a new one whose obj is null, so the handler
        // receives no payload in place of a result.
        owner.message = Message.obtain();
        owner.message.obj = null;
        owner.handler.sendMessage(owner.message);
        }
}
