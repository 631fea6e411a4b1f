/*
 * Checks the home page built from the data loaded at start. This covers the ranking list, the
 * playlist, album and video grids, their captions, and the links that open the player, an album,
 * the Korean chart and the full album list. One test saves a user before start and checks that the
 * lossless grid appears only after the server marks that user platinum. Two others alter
 * AppState.selectedItem between leaving and reopening home: one clears it so home must load the
 * data again, and one trims the featured videos to one.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeFragmentTest extends StandInTest {

  @Test
  public void homeListsTheVnChartAndTheGridsAndItsLinksOpenTheirScreens() {
    bindMusicService();
    MainActivity main = startApp();
    View home = shownFragment(main).getView();
    AdapterView<?> chart = home.findViewById(R.id.home_listview);
    // The ranking list is read at once, while the playlist grid that follows has to be awaited.
    assertEquals(7, chart.getCount());
    assertEquals("Nơi Này Có Anh", rowText(chart, 1, R.id.textViewSongName));
    AdapterView<?> playlists = home.findViewById(R.id.home_gridview_playlist);
    waitUntil(() -> playlists.getCount() == 3);
    assertEquals("MADE", rowText(home.findViewById(R.id.home_gridview_album), 2, R.id.tvalbum_home_Name));
    assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.home_gridview_video)).getCount());
    assertEquals("Mỹ Tâm", ((TextView) home.findViewById(R.id.home_video_sub_tv_left)).getText().toString());
    // The caption counts all 5 playlists, while the grid itself shows 3.
    assertEquals("Tất cả 5 playlist", ((TextView) home.findViewById(R.id.tvHome_loadmore_playlist)).getText().toString());

    home.findViewById(R.id.tvHome_listen_Ranking).performClick();
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The player's current entry is the ranking's first song, id 101.
    assertEquals("101", MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getId());

    ViewPager banners = home.findViewById(R.id.view_pager);
    // The first banner page's image opens an album's detail page.
    banners.getChildAt(0).findViewById(R.id.image_display).performClick();
    assertTrue(shownFragment(main) instanceof AlbumDetailFragment);
    main.getSupportFragmentManager().popBackStackImmediate();
    shownFragment(main).getView().findViewById(R.id.tv_hq).performClick();
    assertTrue(shownFragment(main) instanceof KoRankingFragment);
    main.getSupportFragmentManager().popBackStackImmediate();
    // The album more link opens a full album grid that loads separately, so its count is awaited.
    shownFragment(main).getView().findViewById(R.id.tvHome_loadmore_album).performClick();
    AdapterView<?> moreAlbums = shownFragment(main).getView().findViewById(R.id.grid_view_album);
    waitUntil(() -> moreAlbums.getCount() > 0);
    assertEquals("Tâm 9", rowText(moreAlbums, 0, R.id.item_txtName));
  }

  @Test
  public void theLosslessGridShowsOnlyForAPlatinumUser() {
    // A signed-in user who is not yet platinum does not see the lossless grid.
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"2\"}");
    View lossless = startApp().findViewById(R.id.home_gridview_album_Lossless);
    assertEquals(View.GONE, lossless.getVisibility());

    // Once the server marks user 2 as platinum, a fresh start shows the grid with 2 albums, and
    // its more link lists the same 2.
    server.setPlatinum("2");
    MainActivity main = startApp();
    lossless = main.findViewById(R.id.home_gridview_album_Lossless);
    assertEquals(View.VISIBLE, lossless.getVisibility());
    AdapterView<?> albums = (AdapterView<?>) lossless;
    waitUntil(() -> albums.getCount() == 2);
    main.findViewById(R.id.tvHome_loadmore_lossless).performClick();
    AdapterView<?> more = shownFragment(main).getView().findViewById(R.id.grid_view_album);
    assertEquals(2, more.getCount());
  }

  @Test
  public void withoutTheSplashDataHomeLoadsItThroughAndroidConfig() {
    MainActivity main = startApp();
    // Clearing the data after start and going through another page makes home rebuild without it.
    // The final assert shows the data was loaded again with its 7 chart songs.
    AppState.selectedItem = null;
    main.findViewById(R.id.lnMenu_Chart).performClick();
    shownFragment(main);
    main.findViewById(R.id.lnMenu_Home).performClick();
    AdapterView<?> albums = shownFragment(main).getView().findViewById(R.id.home_gridview_album);
    waitUntil(() -> albums.getCount() == 3);
    assertEquals(7, AppState.selectedItem.getBxhVietnam().size());
  }

  @Test
  public void aFeedWithOneFeaturedVideoStillShowsHome() {
    MainActivity main = startApp();
    // Only the first featured video is kept. After the chart-and-back round trip, home must still
    // show its scroll view.
    AppState.selectedItem.getVideoNoibat().subList(1, AppState.selectedItem.getVideoNoibat().size()).clear();
    main.findViewById(R.id.lnMenu_Chart).performClick();
    shownFragment(main);
    main.findViewById(R.id.lnMenu_Home).performClick();
    assertEquals(View.VISIBLE, shownFragment(main).getView().findViewById(R.id.home_scrollview).getVisibility());
  }
}
