/*
 * Tests the search flow from the action bar to the result tabs. submit opens the search menu item,
 * types into the dialog's field and fires the search editor action, then returns the shown
 * SearchResultFragment once its pager has an adapter and its child fragment manager holds six
 * fragments. tab then picks a child fragment by class, so each test reaches a tab's views without
 * knowing its pager position. One test checks the song and artist rows and that a recreated app
 * still has the result; the other checks that the playlist grid loads its next page.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.api.PlaylistCreateApi;
import net.alrebex.nhacso.model2.Track;

import org.json.JSONArray;

import org.junit.Test;

public class SearchResultFragmentTest extends StandInTest {

  /** Types the keyword into the search dialog and submits it as the keyboard's search key does. */
  private static SearchResultFragment submit(MainActivity main, String keyword) {
    shadowOf(main).clickMenuItem(R.id.action_search);
    EditText field = (EditText) MainActivity.searchDialog.findViewById(R.id.edt_tool_search);
    field.setText(keyword);
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    SearchResultFragment results = (SearchResultFragment) shownFragment(main);
    ViewPager pager = (ViewPager) results.getView().findViewById(R.id.viewPagerSearch);
    // The pager's adapter is set only after the search returns, so reading the pager before this
    // would see no pages.
    waitUntil(() -> pager.getAdapter() != null);
    // Six children match the six pages asserted in the first test; tab searches this list, so it
    // must be complete first.
    waitUntil(() -> results.getChildFragmentManager().getFragments() != null
        && results.getChildFragmentManager().getFragments().size() == 6);
    return results;
  }

  /**
   * Returns the first child fragment that is an instance of type; if none matches it throws an
   * AssertionError that names the class, so a missing tab fails the test rather than causing a
   * null pointer error later.
   */
  private static <T extends Fragment> T tab(SearchResultFragment results, Class<T> type) {
    for (Fragment f : results.getChildFragmentManager().getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
    }
    throw new AssertionError("no tab " + type);
  }

  @Test
  public void submittingAKeywordOpensTheResultTabs() {
    MainActivity main = startApp();
    SearchResultFragment results = submit(main, "taylor");
    assertEquals(6, ((ViewPager) results.getView().findViewById(R.id.viewPagerSearch)).getAdapter().getCount());
    ListView songs = (ListView) tab(results, SearchAllFragment.class).getView().findViewById(R.id.listSearchAll_Song);
    assertEquals(2, songs.getAdapter().getCount());
    // Position 1 is the second song row; passing null as convertView makes the adapter build a
    // fresh row view to read the name from.
    assertEquals("Shake It Off", ((TextView) songs.getAdapter().getView(1, null, songs).findViewById(R.id.tvsong_Name)).getText().toString());
    ListView artists = (ListView) tab(results, SearchArtistFragment.class).getView().findViewById(R.id.listSearch_Artist);
    assertEquals(1, artists.getAdapter().getCount());

    // After recreation the restored fragment's searchResult is filled in later, so the test waits
    // for it before reading the second song.
    SearchResultFragment again = restored(recreateApp(), SearchResultFragment.class);
    waitUntil(() -> again.searchResult != null);
    assertEquals("Shake It Off", again.searchResult.getSongs().get(1).getName());
  }

  @Test
  public void scrollingToTheEndOfThePlaylistTabLoadsTheNextPage() throws Exception {
    MainActivity main = startApp();
    // A one-element array lets the handler lambda increment a counter that the lambda itself
    // cannot reassign.
    int[] created = {0};
    PlaylistCreateApi api = new PlaylistCreateApi();
    // Each reply message from createPlaylist bumps the count; returning true marks the message as
    // handled.
    api.handler = new Handler(msg -> {
      created[0]++;
      return true;
    });
    // Twenty-two playlists are two more than the 20 rows the grid shows first, so the next page
    // should add exactly 2.
    for (int i = 1; i <= 22; i++) {
      api.createPlaylist(1, "Mix " + i, "", new JSONArray(), new ArrayList<Track>(), "");
    }
    waitUntil(() -> created[0] == 22);
    SearchResultFragment results = submit(main, "mix");
    GridView grid = (GridView) tab(results, PagingController.class).getView().findViewById(R.id.gridSearch_Playlist);
    assertEquals(20, grid.getAdapter().getCount());
    // Selecting position 19, the last loaded row, acts as the scroll to the end and should take
    // the grid from 20 to 22 rows.
    grid.setSelection(19);
    waitUntil(() -> grid.getAdapter().getCount() == 22);
  }
}
