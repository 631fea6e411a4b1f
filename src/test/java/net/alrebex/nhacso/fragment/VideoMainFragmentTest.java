/*
 * Tests the video home screen and the "more" screens reached from it. The first test opens the
 * video menu, then checks the first show, the first episode and the four watch videos. It then
 * opens the list for the second show and the more-episode, show-more and video-more screens,
 * pressing back between them so that shownFragment returns the home fragment again. The second
 * test checks that an opened show still lists its episodes after the app is recreated. listed
 * waits until a list in the shown fragment has rows.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.ListView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;

import org.junit.Test;

public class VideoMainFragmentTest extends StandInTest {

  @Test
  public void videoTabListsTheShowsAndVideosAndTheirMoreScreens() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Video).performClick();
    VideoMainFragment home = (VideoMainFragment) shownFragment(main);
    ListView shows = home.getView().findViewById(R.id.listview_show);
    waitUntil(() -> shows.getAdapter() != null);
    assertEquals("Sing My Song", rowText(shows, 0, R.id.item_video_title));
    assertEquals("Sing My Song - Tập 1", rowText(home.getView().findViewById(R.id.gridview_espicso), 0, R.id.tv_Video_Name));
    assertEquals(4, ((AdapterView<?>) home.getView().findViewById(R.id.listview_watch)).getAdapter().getCount());

    // Position 1 is the second show; its episode list is expected to start with episode 2 of that
    // show.
    shows.performItemClick(null, 1, 1);
    assertEquals("Giọng Hát Việt - Tập 2", rowText(listed(main, R.id.list_classify_song_more), 0, R.id.item_video_title));
    // Back returns to the home fragment, so the next lookup finds tv_more_episode in its view.
    main.onBackPressed();
    shownFragment(main).getView().findViewById(R.id.tv_more_episode).performClick();
    assertEquals(3, listed(main, R.id.grid_view_video).getAdapter().getCount());
    main.onBackPressed();
    shownFragment(main).getView().findViewById(R.id.tv_show_more).performClick();
    assertEquals("Giọng Hát Việt", rowText(listed(main, R.id.list_classify_song_more), 0, R.id.item_video_title));
    main.onBackPressed();
    shownFragment(main).getView().findViewById(R.id.tv_video_more).performClick();
    assertEquals("Giọng Hát Việt - Tập 2", rowText(listed(main, R.id.list_classify_song_more), 0, R.id.item_video_title));
  }

  @Test
  public void aShowStillListsItsEpisodesWhenTheAppIsRecreated() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Video).performClick();
    ListView shows = shownFragment(main).getView().findViewById(R.id.listview_show);
    waitUntil(() -> shows.getAdapter() != null);
    shows.performItemClick(null, 1, 1);
    shownFragment(main);
    // After recreation the restored ClassifyVideoFragment reloads its episodes, so the test waits
    // for at least one row before reading the first.
    AdapterView<?> episodes = restored(recreateApp(), ClassifyVideoFragment.class).getView().findViewById(R.id.list_classify_song_more);
    waitUntil(() -> episodes.getAdapter() != null && episodes.getAdapter().getCount() > 0);
    assertEquals("Giọng Hát Việt - Tập 2", rowText(episodes, 0, R.id.item_video_title));
  }

  /**
   * Returns the adapter view with the given id from the shown fragment, once its adapter exists
   * and has at least one row; rowText at position 0 needs that row.
   */
  private static AdapterView<?> listed(MainActivity main, int id) {
    AdapterView<?> list = shownFragment(main).getView().findViewById(id);
    waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    return list;
  }
}
