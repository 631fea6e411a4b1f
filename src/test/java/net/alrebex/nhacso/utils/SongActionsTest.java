/*
 * Tests the song menu's download actions. The helpers sign in through the login screen, open the
 * popup menu of a home chart song, and run the DLService downloads the app starts, since
 * Robolectric only records them. One test downloads a song at 128 and checks the saved file, its
 * database row and the offline cloud list. The other checks that higher qualities and download all
 * stay disabled until the server marks the account platinum.
 */
package net.alrebex.nhacso.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.LoginActivityNew;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.fragment.AlbumDetailFragment;
import net.alrebex.nhacso.fragment.CloudSongFragment;
import net.alrebex.nhacso.fragment.HomeFragment;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.DLService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SongActionsTest extends StandInTest {

  static MainActivity startSignedIn() {
    MainActivity main = startApp();
    // The home button starts the login screen; the test builds it from the recorded intent.
    shadowOf(main).clickMenuItem(android.R.id.home);
    LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ((EditText) login.findViewById(R.id.editLogin_UserName)).setText("demo");
    ((EditText) login.findViewById(R.id.editLogin_Password)).setText("demo123");
    login.findViewById(R.id.login_button).performClick();
    // The login screen finishes itself after the sign-in succeeds.
    waitUntil(login::isFinishing);
    return main;
  }

  /** Opens the menu of the home chart's song in the given row and returns that row. */
  static View openSongMenu(MainActivity main, int row) {
    ListView chart = ((HomeFragment) shownFragment(main)).getView().findViewById(R.id.home_listview);
    // Waits until the chart holds more rows than the index, so the getView call below gets a real
    // row.
    waitUntil(() -> chart.getAdapter() != null && chart.getAdapter().getCount() > row);
    View item = chart.getAdapter().getView(row, null, chart);
    item.findViewById(R.id.imgRankingVNSong).performClick();
    return item;
  }

  static ListView popupItems() {
    // The latest popup shows its menu items in a ListView.
    return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  /** Runs the DLService downloads that the app starts, as the system would. */
  static void runDownloadServices(int count) {
    Application app = RuntimeEnvironment.getApplication();
    // A counter in an array so the lambda can change it; it is also the start id, giving 1, 2 and
    // so on.
    int[] run = new int[1];
    // Each poll takes at most one started service and runs it only if it is a DLService; any other
    // intent is dropped.
    waitUntil(() -> {
      Intent started = shadowOf(app).getNextStartedService();
      if (started != null && started.getComponent().getClassName().equals(DLService.class.getName())) {
        Robolectric.buildService(DLService.class, started).create().startCommand(0, ++run[0]);
      }
      return run[0] == count;
    });
  }

  @Test
  public void downloading128FromTheSongMenuStoresTheFileAndRowAndMyCloudListsItOffline() {
    MainActivity main = startSignedIn();
    String name = ((TextView) openSongMenu(main, 0).findViewById(R.id.textViewSongName)).getText().toString();
    // Item 0 of the song menu is the 128 download.
    popupItems().performItemClick(null, 0, 0);
    runDownloadServices(1);

    waitUntil(() -> main.getString(R.string.download_completed).equals(ShadowToast.getTextOfLatestToast()));
    DataLoader rows = new DataLoader(main);
    assertEquals(1, rows.loadSongs().size());
    Track saved = rows.loadSongs().get(0);
    assertEquals(name, saved.getName());
    // The file is saved as the track id plus ".mp3" inside an nsdata folder.
    assertTrue(saved.getMp3Url().endsWith("/nsdata/" + saved.getId() + ".mp3"));
    assertTrue(new File(saved.getMp3Url()).length() > 0);

    goOffline();
    // After going offline, a new app start fills the static CloudSongFragment.songs from the
    // stored rows.
    startApp();
    ArrayList<String> listed = new ArrayList<>();
    for (Track track : CloudSongFragment.songs) {
      listed.add(track.getName());
    }
    assertEquals(java.util.List.of(name), listed);
  }

  @Test
  public void higherQualitiesAndDownloadAllArePlatinumOnly() {
    MainActivity main = startSignedIn();
    openSongMenu(main, 0);
    // For a non-platinum account only the first quality is enabled for the song in row 0.
    assertTrue(menuItem(0).isEnabled());
    assertFalse(menuItem(1).isEnabled());
    assertFalse(menuItem(2).isEnabled());
    openSongMenu(main, 2);
    // For the song in row 2 even the first entry is disabled.
    assertFalse(menuItem(0).isEnabled());
    ((AdapterView<?>) main.findViewById(R.id.home_gridview_album)).performItemClick(null, 0, 0);
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> ((AdapterView<?>) album.getView().findViewById(R.id.lstViewAlbum)).getCount() > 0);
    album.getView().findViewById(R.id.album_download_all).performClick();
    // Download all on an album only shows the platinum toast.
    assertEquals(main.getString(R.string.platinum_user), ShadowToast.getTextOfLatestToast());

    // The server now reports the account as platinum, and the app is restarted so it reads the
    // account again.
    server.setPlatinum("1");
    main = startApp();
    openSongMenu(main, 0);
    assertTrue(menuItem(1).isEnabled());
    openSongMenu(main, 2);
    assertTrue(menuItem(0).isEnabled());
    ((AdapterView<?>) main.findViewById(R.id.home_gridview_album)).performItemClick(null, 0, 0);
    AlbumDetailFragment platinumAlbum = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> ((AdapterView<?>) platinumAlbum.getView().findViewById(R.id.lstViewAlbum)).getCount() > 0);
    platinumAlbum.getView().findViewById(R.id.album_download_all).performClick();
    // Item 1 of the download-all popup starts downloads for two songs, and each saved row has type
    // "2".
    popupItems().performItemClick(null, 1, 1);
    runDownloadServices(2);
    DataLoader rows = new DataLoader(main);
    waitUntil(() -> rows.loadSongs().size() == 2);
    for (Track saved : rows.loadSongs()) {
      assertEquals("2", saved.getType());
      assertTrue(new File(saved.getMp3Url()).exists());
    }
  }

  /**
   * Reads from the latest popup, so a menu must have been opened first.
   */
  static MenuItem menuItem(int index) {
    return (MenuItem) popupItems().getAdapter().getItem(index);
  }
}
