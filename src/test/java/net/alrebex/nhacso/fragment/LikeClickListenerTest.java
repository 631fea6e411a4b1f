/*
 * Drives the like button on an album's detail page and the likes tab of My Cloud. For a signed-out
 * user, a tap opens the login dialog and leaves the button unselected. For a saved user, a tap
 * selects it, and the album then shows in the likes tab and in the full liked album list. A later
 * tap on a reopened album removes the like, which hides the tab's album section.
 * AppState.selectedPlaylist is shared state: it is set before a like, awaited to become null after
 * each tap, and awaited to hold songs before the likes tab is read.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.SearchTypesResponse;
import net.alrebex.nhacso.utils.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LikeClickListenerTest extends StandInTest {

  /**
   * Opens the first home album and returns only after its detail has loaded, so callers act on a
   * filled page.
   */
  private static AlbumDetailFragment openFirstHomeAlbum(MainActivity main) {
    AdapterView<?> grid = shownFragment(main).getView().findViewById(R.id.home_gridview_album);
    waitUntil(() -> grid.getCount() > 0);
    grid.performItemClick(null, 0, 0);
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> album.detail != null);
    return album;
  }

  @Test
  public void likingAnAlbumAsksASignedOutUserToLogIn() {
    AlbumDetailFragment album = openFirstHomeAlbum(startApp());
    album.likeButton.performClick();
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_login));
    assertFalse(album.likeButton.isSelected());
  }

  /** Shows My Cloud's likes tab and returns it once it has loaded what the user likes. */
  private static View myCloudLikes(MainActivity main) {
    main.findViewById(R.id.lnMenu_Cloud).performClick();
    Fragment cloud = shownFragment(main);
    ((ViewPager) cloud.getView().findViewById(R.id.pager)).setCurrentItem(3);
    waitUntil(() -> AppState.selectedPlaylist != null && AppState.selectedPlaylist.getSong() != null);
    shownFragment(main);
    // The likes tab is found by type among the cloud's child fragments; if none matches, the test
    // fails with an AssertionError.
    for (Fragment tab : cloud.getChildFragmentManager().getFragments()) {
      if (tab instanceof MyCloudLikeFragment) {
        return tab.getView();
      }
    }
    throw new AssertionError("no likes tab");
  }

  @Test
  public void aSignedInUsersLikedAlbumIsListedOnMyCloudUntilUnliked() {
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"1\",\"name\":\"Nguyễn Văn An\"}");
    MainActivity main = startApp();
    AlbumDetailFragment album = openFirstHomeAlbum(main);
    // Setting a non-null value first gives the wait below something to observe when the like
    // clears it.
    AppState.selectedPlaylist = new SearchTypesResponse();
    album.likeButton.performClick();
    // The button is already selected straight after the tap, before the wait for the like to
    // finish.
    assertTrue(album.likeButton.isSelected());
    waitUntil(() -> AppState.selectedPlaylist == null);

    View likes = myCloudLikes(main);
    assertEquals("[m-tp M-TP]", rowTexts(likes.findViewById(R.id.liked_gridview_album), R.id.tvalbum_home_Name));
    likes.findViewById(R.id.tvlike_album).performClick();
    AdapterView<?> allLiked = shownFragment(main).getView().findViewById(R.id.grid_view_album);
    waitUntil(() -> allLiked.getCount() > 0);
    assertEquals("[m-tp M-TP]", rowTexts(allLiked, R.id.tvPlaylist_Discover_Name));
    // One back press returns from the full list to the cloud pager, and the next one returns to
    // home.
    main.onBackPressed();
    assertTrue(shownFragment(main) instanceof MyCloudViewPagerFragment);

    main.onBackPressed();
    AlbumDetailFragment reopened = openFirstHomeAlbum(main);
    // The reopened page must first show the saved like before the tap can undo it.
    waitUntil(reopened.likeButton::isSelected);
    reopened.likeButton.performClick();
    assertFalse(reopened.likeButton.isSelected());
    waitUntil(() -> AppState.selectedPlaylist == null);
    assertEquals(View.GONE, myCloudLikes(main).findViewById(R.id.ln_album_like).getVisibility());
  }
}
