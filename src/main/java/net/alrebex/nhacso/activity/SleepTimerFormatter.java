/*
 * Formats the sleep-timer seek bar value as minutes, also writing it into the timer label and
 * storing it as the activity's pendingPosition.
 */
package net.alrebex.nhacso.activity;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.discreteseekbar.SeekBarFormatter;

class SleepTimerFormatter extends SeekBarFormatter {
    final PlayerActivity activity;

    SleepTimerFormatter(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String formatValue(String value) {

        activity.timerNumberText.setText(activity.getString(R.string.time_to_stop)+" " + value + " " + "Phút");
        // A value of "15" sets pendingPosition to 15, which SleepTimerStartClickListener then
        // passes to loadCache.
        activity.pendingPosition = Integer.valueOf(value);
        return value + " " + "Phút";
    }
}
