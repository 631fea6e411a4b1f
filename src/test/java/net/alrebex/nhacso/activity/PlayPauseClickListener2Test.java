/*
 * Checks that, while offline, the mini player bar's play button plays a song from a downloaded
 * file. The test saves a download, gives every media source three minutes and binds a real
 * MusicService. It then goes offline, starts the app and delivers the start command the app
 * requested. After the press and 1.2 seconds of main-looper time, the service must be using
 * MediaPlayer on the downloaded file's path and be playing.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.adapter.CloudSongAdapterTest;
import net.alrebex.nhacso.service.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayPauseClickListener2Test extends StandInTest {

  @Test
  public void offlineTheMiniPlayerBarPlaysTheDownloadedSongsFromTheDevice() throws IOException {
    String path = CloudSongAdapterTest.downloaded("103", "Ước Gì");
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
    // Binding comes before startApp so that MainActivity connects to this instance.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), controller.get().onBind(null));
    goOffline();
    MainActivity main = startApp();
    // Robolectric only records the start the app asked for, so the recorded intent is delivered as
    // the service's first start command.
    controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);

    main.findViewById(R.id.playbar_relative_play).performClick();
    // The 1200 ms of looper time lets the player prepare and start before the asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    MusicService service = controller.get();
    assertTrue(service.useMediaPlayer);
    assertEquals(path, service.getPlaylist().get(service.getCurrentIndex()).getMp3Url());
    assertTrue(service.isPlayingNow());
  }
}
