/*
 * CountDownTimer behind SleepTimer. Each tick updates the shared minutes-left count. On finish, it
 * pauses playback, sends a message carrying Boolean true to SleepTimer.handler, clears
 * SleepTimer's state and removes the service from the foreground.
 */
package net.alrebex.nhacso.utils;

import android.os.CountDownTimer;
import android.os.Message;

import net.alrebex.nhacso.service.MusicService;

class SleepTimerTask extends CountDownTimer
{
    final SleepTimer sleepTimer;
    private final MusicService musicService;

    SleepTimerTask(SleepTimer sleepTimer, long millisInFuture, long countDownInterval, MusicService musicService)
    {
        super(millisInFuture, countDownInterval);
        this.sleepTimer = sleepTimer;
        this.musicService = musicService;
    }

    @Override
    public void onFinish()
    {
        try {
            musicService.pausePlayback();
            Message message = Message.obtain();
            message.obj = Boolean.valueOf(true);
            // This needs SleepTimer.handler to have been assigned, since the field starts out
            // null.
            SleepTimer.handler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // These resets sit outside the try, so the state is still cleared when pausePlayback
        // throws InterruptedException.
        SleepTimer.remainingMinutes = 0;
        sleepTimer.timer = null;
        musicService.stopForeground(true);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division rounds down, so 89,999 ms left gives 1 minute.
        SleepTimer.remainingMinutes = (int) (millisUntilFinished / 60000L);
    }
}
