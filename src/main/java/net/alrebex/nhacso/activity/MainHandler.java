/*
 * Opens the Song carried in a message through MainActivity.openItem. A null payload is ignored,
 * and a wrong type or any error while opening is swallowed.
 */
package net.alrebex.nhacso.activity;

import android.os.Handler;
import android.os.Message;

import net.alrebex.nhacso.model2.Song;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                Song song = (Song) msg.obj;
                activity.openItem(song);
            } catch (Exception e) {
            }
        }
    }
}
