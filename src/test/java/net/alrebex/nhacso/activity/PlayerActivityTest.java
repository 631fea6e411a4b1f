/*
 * Tests PlayerActivity's sleep timer and lyric page on songs started from the home VN chart.
 * playFromHomeChart binds a real MusicService, starts the app, delivers the service start, clicks
 * a chart row and builds the PlayerActivity it started. The tests then advance virtual time with
 * idle. Every song lasts three minutes, longer than the timers used, so playback stops only
 * through the timer.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.SleepTimer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayerActivityTest extends StandInTest {

  /**
   * These fields are set by playFromHomeChart, so each test calls it before using them.
   */
  private ServiceController<MusicService> controller;
  private MusicService service;
  private PlayerActivity player;

  /** Starts the app with its MusicService, then plays the home VN chart's song at the given position. */
  private void playFromHomeChart(int position) {
    Application app = RuntimeEnvironment.getApplication();
    controller = Robolectric.buildService(MusicService.class).create();
    service = controller.get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    MainActivity main = startApp();
    controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
    ListView chart = main.findViewById(R.id.home_listview);
    // Clicking the row's left area starts playback and records the PlayerActivity start used on
    // the next line.
    chart.getAdapter().getView(position, null, chart).findViewById(R.id.layout_left).performClick();
    player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    // 200 ms lets the player prepare and start.
    idle(200);
  }

  @Before
  public void songsLastThreeMinutes() {
    // 180000 ms is three minutes, so a two-minute timer fires before the song would end.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    // The field is static and would carry a count left by an earlier test.
    SleepTimer.remainingMinutes = 0;
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Opens the timer dialog and sets its seek bar to the given minutes; the caller then confirms or
   * cancels.
   */
  private Dialog openSleepTimer(int minutes) {
    player.findViewById(R.id.btn_timer).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((SeekBar) dialog.findViewById(R.id.seekTimer)).setProgress(minutes);
    return dialog;
  }

  @Test
  public void theSleepTimerPausesAtItsEndAndCancelledItDoesNot() {
    playFromHomeChart(0);
    Dialog dialog = openSleepTimer(2);
    assertTrue(((TextView) dialog.findViewById(R.id.timer_number)).getText().toString().contains("2 Phút"));
    dialog.findViewById(R.id.btn_logout_ok).performClick();
    // The short idle lets the dialog dismiss and the button state update.
    idle(10);
    assertFalse(dialog.isShowing());
    assertTrue(player.findViewById(R.id.btn_timer).isSelected());

    // At 61 s into a two-minute timer, one minute is left and music still plays. The next 60 s
    // reach 121 s, past the end, so playback pauses and the timer button clears.
    idle(61000);
    assertTrue(service.isPlayingNow());
    assertEquals(1, SleepTimer.remainingMinutes);
    idle(60000);
    assertFalse(service.isPlayingNow());
    assertFalse(player.findViewById(R.id.btn_timer).isSelected());

    player.findViewById(R.id.player_play).performClick();
    // A one-minute timer is confirmed, then the service receives a PLAY start command. The timer
    // is then opened again and cancelled, so the 61 s below must pass with music still playing.
    openSleepTimer(1).findViewById(R.id.btn_logout_ok).performClick();
    // a press on a notification or widget button starts the service again
    controller.withIntent(new Intent(RuntimeEnvironment.getApplication(), MusicService.class).setAction("PLAY")).startCommand(0, 2);
    openSleepTimer(1).findViewById(R.id.btn_logout_cancel).performClick();
    idle(10);
    assertFalse(player.findViewById(R.id.btn_timer).isSelected());
    // 61 s is past the cancelled one-minute timer, so continued playback shows the cancel stopped
    // it.
    idle(61000);
    assertTrue(service.isPlayingNow());
  }

  @Test
  public void theLyricPageShowsTheLyricOfTheSongPlaying() {
    playFromHomeChart(1);
    TextView lyric = player.findViewById(R.id.tvPlayer_Lyric);
    // Chart row 1 shows its own lyric; play_next moves to the next song, and the lyric text
    // follows it.
    waitUntil(() -> lyric.getText().toString().startsWith("Em là ai từ đâu bước đến"));
    player.findViewById(R.id.play_next).performClick();
    waitUntil(() -> lyric.getText().toString().equals("Ước gì anh ở đây giờ này"));
  }
}
