package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;

import org.junit.Test;

public class VideoMainFragmentTest extends StandInTest {

  @Test
  public void videoTabListsShowsAndVideos() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Video).performClick();
    assertTrue(shownFragment(main) instanceof VideoMainFragment);
    VideoMainFragment video = (VideoMainFragment) shownFragment(main);
    ListView shows = video.getView().findViewById(R.id.listview_show);
    waitUntil(() -> shows.getAdapter() != null);
    assertEquals(2, shows.getAdapter().getCount());
  }
}
