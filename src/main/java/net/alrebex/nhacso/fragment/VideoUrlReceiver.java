/*
 * Switches the video fragment to a new stream when a VIDEO_URL broadcast carries a url extra: it
 * releases the shared player, ends the event logger session, then builds a fresh player.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoUrlReceiver extends BroadcastReceiver {

    final VideoFragment fragment;

    VideoUrlReceiver(VideoFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("VIDEO_URL")) {
            fragment.url = intent.getStringExtra("url");
            // Without the extra, url becomes null but the current player is left running.
            if (fragment.url != null) {
                //release player
                if (VideoFragment.player != null)
                    VideoFragment.player.release();

                // Nulled after release so the released player is not kept referenced when
                // initPlayer runs.
                VideoFragment.player = null;
                if (fragment.eventLogger != null)
                    fragment.eventLogger.endSession();

                fragment.eventLogger = null;
                //init new
                fragment.initPlayer();
            }
        }
    }
}
