package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;

import org.junit.Test;

public class HomeFragmentTest extends StandInTest {

  @Test
  public void homeListsTheVnChartAndTheGrids() {
    MainActivity main = startApp();
    HomeFragment home = (HomeFragment) shownFragment(main);
    AdapterView<?> chart = home.getView().findViewById(R.id.home_listview);
    AdapterView<?> albums = home.getView().findViewById(R.id.home_gridview_album);
    AdapterView<?> playlists = home.getView().findViewById(R.id.home_gridview_playlist);
    AdapterView<?> videos = home.getView().findViewById(R.id.home_gridview_video);
    waitUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);
    System.out.println("PROBE chart=" + chart.getAdapter().getCount() + " albums=" + albums.getAdapter().getCount()
        + " playlists=" + playlists.getAdapter().getCount() + " videos=" + videos.getAdapter().getCount()
        + " lossless=" + home.losslessGrid.getVisibility() + "/" + home.losslessGrid.getAdapter().getCount());
  }
}
