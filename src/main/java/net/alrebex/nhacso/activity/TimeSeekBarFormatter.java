/*
 * Formats the player seek bar's value as a time string through PlayerActivity.formatTime; format
 * and useStringFormat keep the base behaviour.
 */
package net.alrebex.nhacso.activity;

import net.alrebex.nhacso.discreteseekbar.SeekBarFormatter;

class TimeSeekBarFormatter extends SeekBarFormatter {
    final PlayerActivity activity;

    TimeSeekBarFormatter(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return super.format(value);
    }

    @Override
    public String formatValue(String value) {
        // The value arrives as text and is parsed back to an int before formatting.
        int val = Integer.parseInt(value);
        return activity.formatTime(val);
    }

    @Override
    public boolean useStringFormat() {
        return super.useStringFormat();
    }
}
