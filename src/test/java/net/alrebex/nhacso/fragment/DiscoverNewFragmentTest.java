/*
 * Tests the discover flow, which lets a user pick tags across three pager pages, saves the choice
 * through Preferences and then lists playlists for it. The tag pages and DiscoverNewFragment keep
 * their tag views and the all flag in static fields. openDiscoverTags resets those fields before
 * opening the screen, so each test starts from an empty choice.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.helper.Preferences;

import org.junit.Test;

public class DiscoverNewFragmentTest extends StandInTest {

  private static MainActivity openDiscoverTags() {
    MainActivity main = startApp();
    // Clears the static fields before the menu click so that they refer only to views made in this
    // run.
    TagSelectionFragment.tagView = null;
    SlideTagFragment.tagView = null;
    SlideTagPickerFragment.tagView = null;
    DiscoverNewFragment.selectedAll = false;
    main.findViewById(R.id.lnMenu_Discover).performClick();
    ViewPager pages = shownFragment(main).getView().findViewById(R.id.pager);
    waitUntil(() -> pages.getAdapter() != null);
    // The three pages match the three static tag views that the tests click through.
    assertEquals(3, pages.getAdapter().getCount());
    shownFragment(main);
    return main;
  }

  /**
   * Once a choice has been saved, clicking Discover shows the playlist grid instead of the tag
   * pager.
   */
  private static AdapterView<?> discoverPlaylists(MainActivity main) {
    main.findViewById(R.id.lnMenu_Discover).performClick();
    AdapterView<?> playlists = shownFragment(main).getView().findViewById(R.id.gridDiscover_Highlight);
    waitUntil(() -> playlists.getAdapter() != null);
    return playlists;
  }

  @Test
  public void aChosenTagIsKeptAndDiscoverListsItsPlaylists() {
    MainActivity main = openDiscoverTags();
    // Child 1 of the first page's tag view is the tag saved as "2"; fab_tab confirms the choice
    // and writes it as a JSON array.
    TagSelectionFragment.tagView.getChildAt(1).performClick();
    shownFragment(main).getView().findViewById(R.id.fab_tab).performClick();
    assertEquals("[\"2\"]", new Preferences(main).readJson());

    AdapterView<?> playlists = discoverPlaylists(main);
    assertEquals(1, playlists.getCount());
    assertEquals("Tình Ca Buồn", rowText(playlists, 0, R.id.tvPlaylist_Discover_Name));

    // The fab on the playlist grid goes back to tag picking, where the earlier choice must still
    // be selected and the first tag must not.
    shownFragment(main).getView().findViewById(R.id.fab).performClick();
    assertTrue(shownFragment(main) instanceof DiscoverNewFragment);
    assertTrue(TagSelectionFragment.tagView.getChildAt(1).isSelected());
    assertFalse(TagSelectionFragment.tagView.getChildAt(0).isSelected());
  }

  @Test
  public void allKeepsTheSentinelAndDiscoverListsTheHighlightPlaylists() {
    MainActivity main = openDiscoverTags();
    // Choosing all saves one fixed value instead of tag ids, and the grid then shows three
    // playlists.
    shownFragment(main).getView().findViewById(R.id.btn_all_discover).performClick();
    assertEquals("[\"1000000\"]", new Preferences(main).readJson());
    assertEquals(3, discoverPlaylists(main).getCount());
  }

  @Test
  public void noMoreThanThreeTagsCanBeChosenAcrossThePages() {
    openDiscoverTags();
    // Clicks the first tag on each of the three pages and then a fourth tag. With a limit of three
    // across pages, the fourth click is refused, so the first page still has only one selection.
    TagSelectionFragment.tagView.getChildAt(0).performClick();
    SlideTagFragment.tagView.getChildAt(0).performClick();
    SlideTagPickerFragment.tagView.getChildAt(0).performClick();
    TagSelectionFragment.tagView.getChildAt(1).performClick();
    assertEquals(1, TagSelectionFragment.tagView.getSelectedItems().size());
    assertEquals(1, SlideTagPickerFragment.tagView.getSelectedItems().size());

    // Child counts are captured before recreation so the rebuilt static views can be compared with
    // them.
    int[] shown = {TagSelectionFragment.tagView.getChildCount(), SlideTagFragment.tagView.getChildCount(),
        SlideTagPickerFragment.tagView.getChildCount()};
    recreateApp();
    assertEquals(shown[0], TagSelectionFragment.tagView.getChildCount());
    assertEquals(shown[1], SlideTagFragment.tagView.getChildCount());
    assertEquals(shown[2], SlideTagPickerFragment.tagView.getChildCount());
  }
}
