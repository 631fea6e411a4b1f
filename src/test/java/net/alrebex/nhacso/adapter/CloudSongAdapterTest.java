/*
 * Tests My Cloud offline. downloaded writes a three-byte mp3 under nsdata and saves its Track row
 * through DataLoader, as a finished download would leave it; PlayPauseClickListener2Test reuses
 * it. The test saves two songs, binds a real MusicService, goes offline and starts the app. It
 * then plays one song from CloudSongFragment's list and deletes songs from the device through each
 * row's menu. Deleting the playing song is refused, while deleting another removes its file, its
 * database row and its list entry.
 */
package net.alrebex.nhacso.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.fragment.CloudSongFragment;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class CloudSongAdapterTest extends StandInTest {

  /** A song as a finished download leaves it: its file under nsdata and its row. */
  public static String downloaded(String id, String name) throws IOException {
    // The same path becomes the track's mp3 URL, so playback reads this file.
    String path = Environment.getExternalStorageDirectory() + "/nsdata/" + id + ".mp3";
    new File(path).getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(path)) {
      out.write(new byte[] {1, 2, 3});
    }
    Track track = new Track();
    track.setId(id);
    track.setName(name);
    track.setSinger("Sơn Tùng M-TP");
    track.setMp3Url(path);
    track.setType("1");
    track.setOnCloudDeviceSrc("ondevice");
    new DataLoader(RuntimeEnvironment.getApplication()).saveSong(track);
    return path;
  }

  /**
   * Opens the row's sync button menu, picks the item at position 1 and confirms on the dialog's
   * device-delete button.
   */
  private static void deleteFromDevice(ListView list, int row) {
    list.getAdapter().getView(row, null, list).findViewById(R.id.img_sycn_song).performClick();
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ((ListView) menu.getContentView()).performItemClick(null, 1, 1);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_device).performClick();
  }

  @Test
  public void offlineMyCloudPlaysADownloadedSongAndDeletesTheOthersFromTheDevice() throws IOException {
    String first = downloaded("102", "Cơn Mưa Ngang Qua");
    String second = downloaded("101", "Em Của Ngày Hôm Qua");
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), controller.get().onBind(null));
    goOffline();
    MainActivity main = startApp();
    controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);

    ListView list = CloudSongFragment.listView;
    // Three rows for two songs; the asserts below show that row 1 is song 102 and row 2 is song
    // 101.
    assertEquals(3, list.getCount());
    list.getAdapter().getView(1, null, list).performClick();
    // The player activity the click recorded is built so that playback proceeds as it would on
    // screen.
    Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    MusicService service = controller.get();
    assertTrue(service.useMediaPlayer);
    assertEquals(first, service.getPlaylist().get(service.getCurrentIndex()).getMp3Url());
    assertTrue(service.isPlayingNow());

    // Row 1 is the song now playing, so deleting it is refused with a toast.
    deleteFromDevice(list, 1);
    assertEquals(app.getString(R.string.notDeleteSongPlay), ShadowToast.getTextOfLatestToast());
    deleteFromDevice(list, 2);
    assertEquals(app.getString(R.string.deleteSong), ShadowToast.getTextOfLatestToast());
    // The file is removed asynchronously; once it is gone the database count for 101 is 0 and the
    // list drops to 2 rows.
    waitUntil(() -> !new File(second).exists());
    assertEquals(0, new DataLoader(app).countBySongId("101"));
    assertEquals(2, list.getCount());
    assertFalse(new File(second).exists());
  }
}
