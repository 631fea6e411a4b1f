/*
 * Checks how MainActivity handles ACTION_VIEW links to the site. A song link plays the song
 * through PlayerActivity, a video link opens the video panel on a running app, and a link of an
 * unhandled type changes nothing. Before each test a real MusicService is bound, so
 * MainActivity.musicService is set when a song starts. Links are handled after a server answer, so
 * each test waits for a visible effect before it asserts.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MainActivityLinkTest extends StandInTest {

  private static Intent link(String url) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }

  @Before
  public void bindTheMusicService() {
    Application app = RuntimeEnvironment.getApplication();
    MusicService music = Robolectric.setupService(MusicService.class);
    // Binding this component returns this service's binder, so the activity's bindService connects
    // to this instance.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(null));
  }

  @Test
  public void aSongLinkOpensMainActivityWhichPlaysTheSong() {
    Application app = RuntimeEnvironment.getApplication();
    Intent song = link("http://nhacso.net/nghe-nhac/hello.108.html");
    // The manifest's intent filter must route the song link to MainActivity.
    assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(song, 0).activityInfo.name);

    MainActivity main = Robolectric.buildActivity(MainActivity.class, song).setup().get();
    waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // Id 108 is the number just before .html in the link's path.
    assertEquals("108", MainActivity.musicService.getPlaylist().get(0).getId());
  }

  @Test
  public void aVideoLinkOpensTheVideoPanelOnTheRunningApp() {
    // Registers a 60-second video at the URL fetched for id 403 so the shadow media player can
    // prepare it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getBaseUrl() + "media/video?id=403"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    MainActivity main = startApp();
    // The app is already running, so the link arrives through onNewIntent rather than a new
    // activity.
    main.onNewIntent(link("https://nhacso.net/xem-video/blank-space.403.html"));
    waitUntil(() -> main.findViewById(R.id.tv_video_title) != null
        && ((TextView) main.findViewById(R.id.tv_video_title)).getText().length() > 0);
    assertEquals("Blank Space (MV)", ((TextView) main.findViewById(R.id.tv_video_title)).getText().toString());
  }

  @Test
  public void aLinkOfNoKnownTypeOpensNothing() {
    MainActivity main = startApp();
    Fragment home = shownFragment(main);
    boolean[] answered = {false};
    // The listener flags when the dataObject request finishes, which marks the link as handled.
    // Without it there would be no event to wait on before checking that nothing changed.
    AnalyticsApplication.getInstance().getRequestQueue().addRequestFinishedListener(
        request -> answered[0] |= request.getUrl().endsWith("dataObject"));
    main.onNewIntent(link("http://nhacso.net/nghe-si/son-tung-m-tp.101.html"));
    waitUntil(() -> answered[0]);
    // The same fragment instance and no started activity show the link was ignored.
    assertSame(home, shownFragment(main));
    assertNull(shadowOf(main).getNextStartedActivity());
  }
}
