/*
 * Tests the cloud screen of a signed-in user, whose four tabs (songs, playlists, singers, likes)
 * list what the server holds together with songs saved on the device. It also holds static helpers
 * that PlaylistBuilderTest reuses. These cover signing in by writing the user JSON to Preferences,
 * opening the cloud from the menu, switching tabs and reading adapter rows as joined text.
 * freshProcess clears AppState's static lists so data left by an earlier test cannot appear.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;
import android.view.View;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import net.alrebex.nhacso.database.DataLoader;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.AnalyticsApplication;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyCloudViewPagerFragmentTest extends StandInTest {

  /**
   * Runs before each test in this class and is called by hand from PlaylistBuilderTest; AppState's
   * fields are static and outlive any one activity.
   */
  @Before
  public void freshProcess() {
    AppState.songQueue = null;
    AppState.albumList = null;
    AppState.advertisement = null;
    AppState.selectedPlaylist = null;
  }

  static MyCloudViewPagerFragment openCloud(MainActivity main) {
    main.findViewById(R.id.lnMenu_Cloud).performClick();
    return (MyCloudViewPagerFragment) shownFragment(main);
  }

  /**
   * The user is saved before the app starts, so MainActivity sees a signed-in user from its first
   * screen. The id is pasted into the JSON as it stands, so it must not contain a quote.
   */
  static MainActivity startSignedIn(String userId) {
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"" + userId + "\"}");
    return startApp();
  }

  /** Taps the tab at the index in the cloud's sliding tab row and returns that page's view. */
  static ViewGroup tab(MyCloudViewPagerFragment cloud, int index) {
    // The tab row's first child holds one view per tab, so the index picks a tab by its order.
    ViewGroup strip = (ViewGroup) ((ViewGroup) cloud.getView().findViewById(R.id.tabs)).getChildAt(0);
    strip.getChildAt(index).performClick();
    shownFragment((MainActivity) cloud.getActivity());
    // The page shown is the child fragment whose user-visible hint is set; null entries are
    // skipped, and get() throws if no page is visible.
    return (ViewGroup) cloud.getChildFragmentManager().getFragments().stream()
        .filter(f -> f != null && f.getUserVisibleHint()).findFirst().get().getView();
  }

  static ListAdapter items(ViewGroup page, int listId) {
    // A list with header or footer rows wraps its adapter, so the inner adapter is unwrapped to
    // count and build only the data rows.
    ListAdapter adapter = ((AdapterView<ListAdapter>) page.findViewById(listId)).getAdapter();
    return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
  }

  /** The texts that the list's row at the position shows, joined by "|". */
  static String row(ViewGroup page, int listId, int position) {
    // Builds the row afresh with no recycled view, then walks it depth first so texts appear in
    // layout order. Each text, even an empty one, is followed by '|'; a row showing a title and a
    // date gives "Title|Date|".
    View view = items(page, listId).getView(position, null, page.findViewById(listId));
    StringBuilder texts = new StringBuilder();
    collect(view, texts);
    return texts.toString();
  }

  private static void collect(View view, StringBuilder texts) {
    if (view instanceof TextView) {
      // Buttons extend TextView, so their labels are collected too.
      texts.append(((TextView) view).getText()).append('|');
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  static int count(ViewGroup page, int listId) {
    ListAdapter adapter = items(page, listId);
    // -1 marks a list with no adapter yet, so a wait on a count cannot pass before the data
    // arrives; 0 would mean an empty list.
    return adapter == null ? -1 : adapter.getCount();
  }

  @Test
  public void aSingersSongsScreenComesBackWhenTheAppIsRecreated() {
    // Tab 2 is the singers tab; its four rows include the single-letter row checked in the last
    // test.
    ViewGroup singers = tab(openCloud(startSignedIn("1")), 2);
    waitUntil(() -> count(singers, R.id.list) == 4);
    // Opens the singer at index 3, which shows that singer's songs screen.
    items(singers, R.id.list).getView(3, null, singers.findViewById(R.id.list)).performClick();
    shownFragment((MainActivity) singers.getContext());
    // After recreation, the restored songs fragment must have built its list view.
    assertNotNull(restored(recreateApp(), MyCloudSongFragment.class).getView().findViewById(R.id.list_cloud));
  }

  @Test
  public void likedVideosLeftBeforeTheyArriveAreListedWhenReopened() {
    MainActivity main = startSignedIn("1");
    ViewGroup likes = tab(openCloud(main), 3);
    RequestQueue network = AnalyticsApplication.getInstance().getRequestQueue();
    network.stop(); // the first page is slow to come
    // The liked-videos screen opens while requests are held, so its first page has not loaded.
    likes.findViewById(R.id.tvlike_video).performClick();
    shownFragment(main);
    // Leaves before the first page arrives; the reopened screen below must still list the videos.
    main.getSupportFragmentManager().popBackStack();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen is gone
    network.start();
    // A plain one-second wall-clock wait lets the held request finish while no liked-videos screen
    // is open.
    long end = System.currentTimeMillis() + 1000;
    waitUntil(() -> System.currentTimeMillis() > end); // and then the page comes
    likes.findViewById(R.id.tvlike_video).performClick();
    AdapterView<?> videos = shownFragment(main).getView().findViewById(R.id.grid_view_video);
    waitUntil(() -> videos.getAdapter() != null);
    assertEquals("[Em Của Ngày Hôm Qua (MV)]", rowTexts(videos, R.id.item_txtName));
  }

  @Test
  public void eachTabListsWhatTheServerHoldsForTheUserWithTheDevicesSongs() throws Exception {
    // An empty file on external storage serves as the device copy, and both saved tracks point
    // their paths at it.
    File file = new File(Environment.getExternalStorageDirectory(), "nsdata/ondevice.mp3");
    file.getParentFile().mkdirs();
    file.createNewFile();
    DataLoader device = new DataLoader(RuntimeEnvironment.getApplication());
    // Saved songs are cleared first so that rows from another run do not change the expected
    // count.
    device.clearSongs();
    for (String[] song : new String[][] {{"101", "Em Của Ngày Hôm Qua"}, {"120", "Anh Ơi Ở Lại"}}) {
      Track track = new Track();
      track.setId(song[0]);
      track.setName(song[1]);
      track.setMp3Url(file.getPath());
      track.setOnCloudDeviceSrc(file.getPath());
      device.saveSong(track);
    }
    MyCloudViewPagerFragment cloud = openCloud(startSignedIn("1"));

    ViewGroup songs = tab(cloud, 0);
    // Three rows are expected, and the order checked below is alphabetical by name.
    waitUntil(() -> count(songs, R.id.list_cloud) == 3);
    assertTrue(row(songs, R.id.list_cloud, 0).contains("Anh Ơi Ở Lại"));
    assertTrue(row(songs, R.id.list_cloud, 1).contains("Blank Space"));
    assertTrue(row(songs, R.id.list_cloud, 2).contains("Em Của Ngày Hôm Qua"));

    ViewGroup playlists = tab(cloud, 1);
    waitUntil(() -> count(playlists, R.id.gridMyCloud_view_Playlist) == 2);
    assertTrue(row(playlists, R.id.gridMyCloud_view_Playlist, 0).startsWith("US-UK Hits|"));
    // The second playlist must show its name and a date; matching with the '|' separators keeps a
    // partial text from passing.
    assertTrue(row(playlists, R.id.gridMyCloud_view_Playlist, 1).contains("Nhạc Trẻ Hay Nhất|") && row(playlists, R.id.gridMyCloud_view_Playlist, 1).contains("|2015-10-01|"));

    ViewGroup singers = tab(cloud, 2);
    waitUntil(() -> count(singers, R.id.list) == 4);
    // Row 0 holds only a single letter, a heading above the singers.
    assertEquals("S|", row(singers, R.id.list, 0));
    assertTrue(row(singers, R.id.list, 1).contains("Sơn Tùng M-TP"));
    assertTrue(row(singers, R.id.list, 3).contains("Taylor Swift"));

    ViewGroup likes = tab(cloud, 3);
    // The likes tab holds three lists; only the song list is waited on, and the playlist and video
    // rows are read straight after.
    waitUntil(() -> count(likes, R.id.liked_listview) == 1);
    assertTrue(row(likes, R.id.liked_listview, 0).contains("Em Của Ngày Hôm Qua"));
    assertTrue(row(likes, R.id.liked_gridview_playlist, 0).contains("Tình Ca Buồn"));
    assertTrue(row(likes, R.id.liked_gridview_video, 0).contains("Em Của Ngày Hôm Qua (MV)"));
  }
}
