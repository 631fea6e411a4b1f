/*
 * Drives the real MusicService through a Robolectric ServiceController. It is bound into the app
 * so the app's bindService reaches this same instance, and the start intent the app sends is
 * passed back to it. A media info provider gives every source a 180 s duration and records each
 * source the player opens, so opened shows the track playing now, and idling one song length
 * reaches its completion. The tests start playback from the home chart and then use the player,
 * notification, widget, headset, call state and a restart.
 */
package net.alrebex.nhacso.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.feeds.WidgetProvider;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.Track;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class MusicServiceTest extends StandInTest {

  /**
   * 180000 ms is three minutes; idling this long lets the current song complete.
   */
  private static final int SONG_MS = 180000;
  /**
   * Each data source handed to the shadow player, in order; the last entry is the one playing now.
   */
  private final List<DataSource> opened = new ArrayList<>();
  private ServiceController<MusicService> controller;
  private MusicService service;
  private MainActivity main;
  private ActivityController<PlayerActivity> playerScreen;

  @Before
  public void startAppWithItsMusicService() {
    // These flags are static and persist between tests, so each test starts with both off.
    MusicService.shuffle = false;
    MusicService.repeatOne = false;
    // Called for every data source set on a player, so no source needs to be registered ahead of
    // time.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      opened.add(source);
      return new ShadowMediaPlayer.MediaInfo(SONG_MS, 0);
    });
    Application app = RuntimeEnvironment.getApplication();
    controller = Robolectric.buildService(MusicService.class).create();
    service = controller.get();
    // Makes bindService for MusicService return this instance's binder, so the app and the test
    // share one service.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    main = startApp();
    // Passes the start intent the app sent during startup to the controller, with start id 1.
    controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
  }

  /** Clicks a song of the home VN chart, then opens the player the click started, as the system would. */
  private PlayerActivity playFromHomeChart(int position) {
    ListView chart = main.findViewById(R.id.home_listview);
    // Clicking the left part of a chart row starts the song; a row inflated with a null
    // convertView still has its click listener.
    chart.getAdapter().getView(position, null, chart).findViewById(R.id.layout_left).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
    // Robolectric records the intent but does not launch the activity, so the test builds it;
    // setup runs it through create, start and resume.
    playerScreen = Robolectric.buildActivity(PlayerActivity.class, open).setup();
    // Gives the service 200 ms to open and start the song.
    idle(200);
    return playerScreen.get();
  }

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private Track playingTrack() {
    return service.getPlaylist().get(service.getCurrentIndex());
  }

  private void assertPlays(int index) {
    assertEquals(index, service.getCurrentIndex());
    // The last source opened must be the current track's MP3 URL, which shows the player really
    // switched to it.
    assertEquals(DataSource.toDataSource(playingTrack().getMp3Url()), opened.get(opened.size() - 1));
    assertTrue(service.isPlayingNow());
  }

  @Test
  public void aSongOfTheHomeChartPlaysAndNextAndPreviousMoveAlongTheChart() {
    PlayerActivity player = playFromHomeChart(1);
    assertPlays(1);

    player.findViewById(R.id.play_next).performClick();
    idle(100);
    assertPlays(2);
    player.findViewById(R.id.play_previous).performClick();
    idle(100);
    assertPlays(1);
  }

  @Test
  public void atCompletionTheNextSongPlaysOrTheSameWithRepeatOneOrARandomOneWithShuffle() {
    PlayerActivity player = playFromHomeChart(5);
    // From row 5, one full song moves to 6, and the next wraps to 0, because the chart queue has 7
    // songs, indices 0 to 6.
    idle(SONG_MS);
    assertPlays(6);
    idle(SONG_MS);
    assertPlays(0);

    player.findViewById(R.id.play_repeat).performClick();
    int opens = opened.size();
    idle(SONG_MS);
    assertPlays(0);
    // With repeat one, completion reopens the same source: index stays 0 and opened grows by
    // exactly one.
    assertEquals(opens + 1, opened.size());

    player.findViewById(R.id.play_shuffle).performClick();
    // Turning shuffle on also turns repeat one off.
    assertFalse(MusicService.repeatOne);
    StringBuilder order = new StringBuilder();
    for (int i = 0; i < 8; i++) {
      idle(SONG_MS);
      assertTrue(service.isPlayingNow());
      order.append(service.getCurrentIndex());
    }
    // Without shuffle, eight completions from index 0 would give 1,2,3,4,5,6,0,1, which is the
    // string compared here.
    assertFalse("12345601".equals(order.toString()));
  }

  @Test
  public void draggingTheSeekBarSeeksTheSong() {
    PlayerActivity player = playFromHomeChart(0);
    idle(5000);
    SeekBar bar = player.findViewById(R.id.seekPlayer);
    // fromUser is true, so the listener handles it as a drag to 60000 ms.
    shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
    idle(10);
    // The 20 ms tolerance covers the 10 ms the looper advances after the seek.
    assertEquals(60000, service.getCurrentPosition3(), 20);
    // 60000 ms is shown in mm:ss as one minute.
    assertEquals("01:00", ((TextView) player.findViewById(R.id.tvPlayer_Time_Start)).getText().toString());
  }

  @Test
  public void unpluggingTheHeadsetOrACallPausesAndTheCallsEndResumes() {
    playFromHomeChart(0);
    idle(5000);
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
    idle(10);
    assertFalse(service.isPlayingNow());

    // Resumed first so the call below pauses a song that is playing.
    service.resumePlayback();
    idle(10);
    ShadowTelephonyManager phone = shadowOf((TelephonyManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
    phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
    idle(10);
    assertFalse(service.isPlayingNow());
    phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
    idle(10);
    assertTrue("playback paused by the call resumes when it ends", service.isPlayingNow());
  }

  /** Clicks a button of a RemoteViews shown by the app, and delivers to the service the action its PendingIntent sent. */
  private void click(View views, int id) {
    Application app = RuntimeEnvironment.getApplication();
    // Clears earlier started services so the next one read comes from this click; it is delivered
    // with start id 2.
    shadowOf(app).clearStartedServices();
    views.findViewById(id).performClick();
    controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    idle(100);
  }

  @Test
  public void theNotificationButtonsPauseResumeAndSkip() {
    playFromHomeChart(0);
    Notification shown = shadowOf(service).getLastForegroundNotification();
    // Builds real views from the notification's expanded RemoteViews so its buttons can be
    // clicked.
    View views = shown.bigContentView.apply(RuntimeEnvironment.getApplication(), null);
    assertEquals(playingTrack().getName(), ((TextView) views.findViewById(R.id.tvSongWidget)).getText().toString());
    click(views, R.id.pause);
    assertFalse(service.isPlayingNow());
    click(views, R.id.play);
    assertPlays(0);
    click(views, R.id.play_next);
    assertPlays(1);
    click(views, R.id.play_previous);
    assertPlays(0);
    assertEquals("the service listens for the headset once however many commands start it", 1,
        shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG))
            .stream().filter(receiver -> receiver == service.headsetReceiver).count());
  }

  @Test
  public void theHomeWidgetShowsTheSongAndItsButtonsDriveTheService() {
    Application app = RuntimeEnvironment.getApplication();
    // each app start is a new process on a device, but Picasso's singleton would keep an earlier test's Application
    ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    // Creates a home widget from this provider and layout; getViewFor returns the views the widget
    // shows now.
    int widget = widgets.createWidget(WidgetProvider.class, R.layout.widget_home);
    playFromHomeChart(0);
    View views = widgets.getViewFor(widget);
    assertEquals(playingTrack().getName(), ((TextView) views.findViewById(R.id.tvSongWidget)).getText().toString());
    click(views, R.id.pause);
    assertFalse(service.isPlayingNow());
    // The views are fetched again before each click to use the widget as it is shown at that
    // point.
    click(widgets.getViewFor(widget), R.id.play);
    assertPlays(0);
    click(widgets.getViewFor(widget), R.id.play_next);
    assertPlays(1);
    click(widgets.getViewFor(widget), R.id.play_previous);
    assertPlays(0);
  }

  private static void pressHeadsetKey(int keyCode) {
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
    idle(100);
  }

  @Test
  public void theHeadsetNextAndPreviousKeysSkip() {
    playFromHomeChart(0);
    pressHeadsetKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    assertPlays(1);
    pressHeadsetKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    assertPlays(0);
  }

  /** The app's screens that ActivityManager reports as running (MusicService asks before it saves or stops). */
  private static void runningScreens(Class<?>... screens) {
    Application app = RuntimeEnvironment.getApplication();
    List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
    for (Class<?> screen : screens) {
      ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
      task.baseActivity = new ComponentName(app, screen);
      tasks.add(task);
    }
    // An empty list means ActivityManager reports that none of the app's screens are running.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
  }

  @Test
  public void theQueueIsSavedAndAfterARestartTheMiniPlayerBarPlaysItsSong() {
    // MainActivity counts as running while the song starts.
    runningScreens(MainActivity.class);
    playFromHomeChart(3);
    String name = playingTrack().getName();
    idle(1000);
    // No screens are running when the notification's close button is pressed, and after that the
    // service's playlist is null.
    runningScreens();
    click(shadowOf(service).getLastForegroundNotification().bigContentView.apply(RuntimeEnvironment.getApplication(), null), R.id.CloseWidget);
    assertNull(service.getPlaylist());

    // The restarted app shows the saved song in the mini player bar, and opening the player from
    // it plays queue index 3 again.
    main = startApp();
    assertEquals(name, ((TextView) main.findViewById(R.id.playbar_songname)).getText().toString());
    main.findViewById(R.id.playbar_layout_name).performClick();
    Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    idle(200);
    assertPlays(3);
    assertEquals(name, playingTrack().getName());
  }

  @Test
  public void aSongAddedFromItsMenuJoinsThePlayingQueueAndTheQueuePagePlaysTheSongClicked() {
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"1\"}");
    // Static and set by other tests, so it is reset here.
    MainActivity.isSearchOpen = false;
    playFromHomeChart(0);
    // The player screen is paused, stopped and destroyed before the song menu is used from the
    // main screen.
    playerScreen.pause().stop().destroy();
    ListView chart = main.findViewById(R.id.home_listview);
    // The queue was built from the chart, so playlist index 2 is the song in chart row 2.
    Track added = service.getPlaylist().get(2);
    chart.getAdapter().getView(2, null, chart).findViewById(R.id.imgRankingVNSong).performClick();
    ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // Looks up the add-to-playlist item by id, since its position in the menu is not fixed.
    for (int i = 0; i < menu.getCount(); i++) {
      if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.addplaylist) {
        menu.performItemClick(null, i, 0);
      }
    }
    // The 7-song queue plus the added song makes 8.
    assertEquals(8, service.getPlaylist().size());

    main.findViewById(R.id.playbar_layout_name).performClick();
    PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    idle(200);
    ListView queue = player.findViewById(R.id.lvPlayer_Song);
    assertEquals(8, queue.getAdapter().getCount());
    View row = queue.getAdapter().getView(0, null, queue);
    // The row was never laid out, so it is measured at 480 px wide with an unbounded height to
    // give the drag handle a size.
    row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    assertTrue("the drag handle can be touched", row.findViewById(R.id.relative_drag).getMeasuredWidth() > 0);
    // Position 7 is the last row, where the added song went.
    queue.performItemClick(null, 7, 0);
    idle(100);
    assertPlays(7);
    assertEquals(added, playingTrack());
  }
}
