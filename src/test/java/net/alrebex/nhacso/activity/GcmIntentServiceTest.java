/*
 * Checks the push path from end to end. A GCM receive broadcast carrying a JSON album payload must
 * start GcmIntentService, and handling it posts a notification that opens SplashActivity. A later
 * app start must then land on that album's detail. Robolectric only records services that are
 * started, so the test calls onHandleIntent itself on the recorded intent.
 * GcmIntentService.lastMessage is static and outlives a test, so it is reset afterwards.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;
import net.alrebex.nhacso.utils.AppState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GcmIntentServiceTest extends StandInTest {

  @After
  public void forgetTheMessage() {
    // Because the field is static, it is reset after every test instead of being left for the next
    // one.
    GcmIntentService.lastMessage = null;
  }

  @Test
  public void aPushMessageShowsItsNotificationWhichOpensTheAppOnTheItemItNames() {
    startApp();
    Application app = RuntimeEnvironment.getApplication();
    // Clearing first makes getNextStartedService below return the service the broadcast starts,
    // not one that startApp started.
    shadowOf(app).clearStartedServices();
    app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
        .putExtra("data", "{\"objectType\":\"album\",\"id\":\"203\",\"name\":\"1989\",\"singers\":[{\"id\":\"4\",\"name\":\"Taylor Swift\"}]}"), null);
    // Idling the main looper delivers the ordered broadcast to its receiver, and that receiver
    // starts the service.
    shadowOf(Looper.getMainLooper()).idle();
    Intent push = shadowOf(app).getNextStartedService();
    assertEquals(GcmIntentService.class.getName(), push.getComponent().getClassName());
    // The start is only recorded and never run, so the service is built and onHandleIntent is
    // called directly with the same intent.
    Robolectric.buildService(GcmIntentService.class, push).create().get().onHandleIntent(push);

    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification shown = shadowOf(notifications).getNotification(AppState.notificationId);
    assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Album 1989"));
    assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

    // After the push, starting the app again opens it on the album from the payload, id 203,
    // instead of on home.
    MainActivity main = startApp();
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    AdapterView<?> songs = album.getView().findViewById(R.id.lstViewAlbum);
    // Songs load asynchronously, so the test waits for the adapter before reading row 0.
    waitUntil(() -> songs.getAdapter() != null);
    assertEquals("Blank Space", ((TextView) songs.getAdapter().getView(0, null, songs).findViewById(R.id.txtNameSong)).getText().toString());
  }
}
