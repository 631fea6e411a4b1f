/*
 * Click listener that opens the player activity's timer dialog each time its view is tapped.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    InfoClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimerDialog();
    }
}
