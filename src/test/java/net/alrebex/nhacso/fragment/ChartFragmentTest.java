/*
 * Drives the chart screens from the main activity's menu and checks each ranking list only after
 * its adapter is set. The first test opens the Vietnamese album chart and checks its pager page
 * and its album, song and video lists. The second test opens the US chart, goes back, then opens
 * the Korean chart.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;

import org.junit.Test;

public class ChartFragmentTest extends StandInTest {

  @Test
  public void theVnAlbumChartOpensOnItsTabBesideTheSongAndVideoCharts() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Chart).performClick();
    shownFragment(main).getView().findViewById(R.id.tv_vn_album).performClick();
    View ranking = shownFragment(main).getView();
    // The tap on the album entry must land the pager on page 1 rather than on its default page 0.
    assertEquals(1, ((ViewPager) ranking.findViewById(R.id.viewPagerRanking)).getCurrentItem());
    AdapterView<?> albums = ranking.findViewById(R.id.listViewAlbumRanking);
    AdapterView<?> songs = ranking.findViewById(R.id.listViewSongRanking);
    AdapterView<?> videos = ranking.findViewById(R.id.listViewVideoRanking);
    // All three lists fill asynchronously, so counts are read only after every adapter is set;
    // reading any earlier would meet a null adapter.
    waitUntil(() -> albums.getAdapter() != null && songs.getAdapter() != null && videos.getAdapter() != null);
    assertEquals(2, albums.getCount());
    assertEquals("m-tp M-TP", rowText(albums, 0, R.id.ranking_song_title));
    assertEquals(7, songs.getCount());
    // a scroll to the end adds a loading footer until the empty next page arrives
    waitUntil(() -> videos.getCount() == 2);
  }

  @Test
  public void theUsAndKoreanChartsListTheirOwnSongs() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Chart).performClick();
    shownFragment(main).getView().findViewById(R.id.chart_aumy).performClick();
    AdapterView<?> us = shownFragment(main).getView().findViewById(R.id.listViewSongRanking);
    waitUntil(() -> us.getAdapter() != null);
    assertEquals(3, us.getCount());
    assertEquals("Hello", rowText(us, 0, R.id.ranking_song_title));

    // Popping the US chart shows the chart menu again, so its Korean entry can be tapped.
    main.getSupportFragmentManager().popBackStackImmediate();
    shownFragment(main).getView().findViewById(R.id.chart_hanquoc).performClick();
    AdapterView<?> ko = shownFragment(main).getView().findViewById(R.id.listViewSongRanking);
    waitUntil(() -> ko.getAdapter() != null);
    assertEquals(2, ko.getCount());
    // Row 1 is the second song, and its title is read through a different view than the US list's
    // row title.
    assertEquals("Loser", rowText(ko, 1, R.id.textViewSongName));
  }
}
