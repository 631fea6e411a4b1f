/*
 * Receives the like-status reply for the current song and sets the player's like button to match.
 * A null reply shows a failure toast instead.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LikeStatusHandler extends Handler {
    final LikeStatusLoader loader;

    LikeStatusHandler(LikeStatusLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            // msg.obj must be a Boolean here; true selects the button and false clears it.
            boolean sus = (Boolean) msg.obj;
            if (sus) {
                loader.activity.likeButton.setSelected(true);
            } else {
                loader.activity.likeButton.setSelected(false);
            }
        } else
            try {
                Toast.makeText(loader.activity.getApplicationContext(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
            } catch (Exception e) {
            }
    }
}
