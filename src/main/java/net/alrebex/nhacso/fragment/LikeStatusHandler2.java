/*
 * Applies the like-status reply: a Boolean in message.obj selects or clears the host fragment's
 * like image, and a null obj shows a loading-failure toast on MainActivity.parentActivity.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.alrebex.nhacso.activity.MainActivity;

class LikeStatusHandler2 extends Handler {
    final LikeStatusChecker host;

    LikeStatusHandler2(LikeStatusChecker host) {
        super();
        this.host = host;
    }

    public void handleMessage(Message message) {
        if(message.obj != null)
            try {
                // An obj that is not a Boolean throws ClassCastException, which is caught and
                // leaves the image unchanged.
                if(((Boolean)message.obj).booleanValue())
                    host.host.likeImage.setSelected(true);
                else
                    host.host.likeImage.setSelected(false);
            } catch(Exception e) {}
        else
            try {
                Toast.makeText(MainActivity.parentActivity, "Loading data's failed!", Toast.LENGTH_SHORT).show();
            } catch(NullPointerException e11) {
            } catch(Exception e) {}
    }
}
