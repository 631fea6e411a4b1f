/*
 * Repaints the player screen when a broadcast arrives. It picks a random background, sends three
 * player broadcasts, then refreshes progress and the play/pause buttons through the owning
 * PlayerActivity.
 */
package net.alrebex.nhacso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BackgroundChangeReceiver extends BroadcastReceiver {
    final PlayerActivity activity;

    BackgroundChangeReceiver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The whole update is skipped while the static service reference is null, and any
            // exception during it is swallowed.
            if (PlayerActivity.musicService != null) {
                // nextInt(length) yields 0 to length-1, so with four backgrounds any index from 0
                // to 3 can be chosen.
                activity.coverLayout.setBackgroundResource(activity.backgrounds[activity.random.nextInt(activity.backgrounds.length)]);
                Intent one = new Intent("PLAYERONE");
                activity.sendBroadcast(one);
                Intent two = new Intent("PLAYERTWO");
                activity.sendBroadcast(two);
                Intent three = new Intent("PLAYERTHREE");
                activity.sendBroadcast(three);
                activity.refreshProgress();
                activity.updatePlayPauseButtons();
            }
        } catch (Exception e) {

        }
    }
}
