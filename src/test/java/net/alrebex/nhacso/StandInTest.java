package net.alrebex.nhacso;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.SplashActivity;
import net.alrebex.nhacso.api.ApiEndpoints;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.stub.ApiStubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the tests that run the app against the API stand-in, started on a free port for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

  protected static ApiStubServer server;

  private static ActivityController<MainActivity> mainController;

  @BeforeClass
  public static void startServer() {
    server = ApiStubServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void pointAppAtServer() {
    ApiEndpoints.baseUrl = server.getBaseUrl();
  }

  /** Starts the app as its launcher does: SplashActivity, which loads the home data and then opens MainActivity. */
  public static MainActivity startApp() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
    Intent next = shadowOf(splash).getNextStartedActivity();
    mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return mainController.get();
  }

  /**
   * Recreates the MainActivity that startApp opened, as the system does after a configuration change or when the user
   * comes back to a stopped process, and returns the new one.
   */
  public static MainActivity recreateApp() {
    mainController.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    return mainController.get();
  }

  /** The fragment of that type that the activity restored in its body, under the home screen that it opens anew. */
  public static <T extends Fragment> T restored(MainActivity activity, Class<T> type) {
    return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
  }

  /** Lets the activities' bindService reach a running MusicService, as the system does on a device. */
  public static void bindMusicService() {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(app, MusicService.class), Robolectric.setupService(MusicService.class).onBind(null));
  }

  /** Takes the device off every network, as the app's connectivity checks see it. */
  public static void goOffline() {
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(null);
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
  }

  /** The text that the list's adapter shows, in the row at the position, in the view of that id. */
  public static String rowText(android.widget.AdapterView<?> list, int position, int textViewId) {
    android.view.View row = list.getAdapter().getView(position, null, list);
    return ((android.widget.TextView) row.findViewById(textViewId)).getText().toString();
  }

  /** The texts of all the list's rows, in the view of that id. */
  public static String rowTexts(android.widget.AdapterView<?> list, int textViewId) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      texts.add(rowText(list, i, textViewId));
    }
    return texts.toString();
  }

  /** The fragment that MainActivity shows in its body. */
  public static Fragment shownFragment(MainActivity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
  }

  /**
   * Runs the main looper, its clock going on as time does, until the condition holds: Volley answers on other
   * threads and posts back to it.
   */
  public static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for the app");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
