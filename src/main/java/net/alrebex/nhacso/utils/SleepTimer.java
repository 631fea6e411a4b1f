/*
 * Counts down a number of minutes through a SleepTimerTask, which pauses the given MusicService
 * when the time runs out. remainingMinutes and handler are static, so other code can read the
 * minutes left and receive the expiry message.
 */
package net.alrebex.nhacso.utils;

import android.os.CountDownTimer;
import android.os.Handler;

import net.alrebex.nhacso.service.MusicService;

public class SleepTimer {
    public static int remainingMinutes = 0;
    public static Handler handler = null;
    CountDownTimer timer;

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            remainingMinutes = 0;
            timer = null;
        }
    }

    public void start(int minutes, MusicService musicService) {
        // Cancelling first means a restart never leaves two countdowns running.
        cancel();
        remainingMinutes = minutes;
        if (minutes != 0) {
            // A value of 30 minutes gives 1,800,000 ms in total, with a tick every 60,000 ms, so
            // remainingMinutes refreshes once a minute.
            timer = new SleepTimerTask(this, minutes * 60 * 1000, 60 * 1000, musicService);
            timer.start();
        } else {
            cancel();
        }
    }
}
