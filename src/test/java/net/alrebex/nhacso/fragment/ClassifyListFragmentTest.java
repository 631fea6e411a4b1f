/*
 * Walks the browse screen's expandable genre list. Opening a child item shows a genre detail with
 * songs, albums and videos, and its listen button loads the music service. A second child with no
 * albums hides the album section, and a group header opens its list directly. A second test opens
 * a tag group and checks its playlist grid, and both tests verify that the detail survives app
 * recreation.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

import org.junit.Test;

public class ClassifyListFragmentTest extends StandInTest {

  @Test
  public void aGenreShowsTheKindsItHasAndPlaysItsSongsAndTheKoreanGroupListsItsOwn() {
    bindMusicService();
    MainActivity main = startApp();
    // The browse menu row replaces the shown fragment with the genre list.
    main.findViewById(R.id.lnMenu_Browser).performClick();
    ExpandableListView groups = shownFragment(main).getView().findViewById(R.id.ex_list);
    // The click is sent to the child's group_layout_contain view, so the group is expanded and the
    // child view is built from the adapter first.
    groups.expandGroup(0);
    groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups)
        .findViewById(R.id.group_layout_contain).performClick();
    View genre = shownFragment(main).getView();
    AdapterView<?> songs = genre.findViewById(R.id.list_classify_song);
    // The adapter is only set once the genre's data has loaded.
    waitUntil(() -> songs.getAdapter() != null);
    assertEquals(2, songs.getCount());
    assertEquals("Nơi Này Có Anh", rowText(songs, 0, R.id.item_tv_name));
    assertEquals(1, ((AdapterView<?>) genre.findViewById(R.id.grid_view_album)).getCount());
    assertEquals(2, ((AdapterView<?>) genre.findViewById(R.id.grid_view_video)).getCount());
    assertEquals(View.GONE, genre.findViewById(R.id.btn_classify_album_more).getVisibility());

    genre.findViewById(R.id.btn_classify_song_listen).performClick();
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The listen button queues the genre's songs from the start, so index 0 of the service
    // playlist is checked rather than the current index.
    assertEquals("112", MainActivity.musicService.getPlaylist().get(0).getId());

    // Popping the back stack returns to the genre list, whose views are then found again from the
    // shown fragment.
    main.getSupportFragmentManager().popBackStackImmediate();
    ExpandableListView again = shownFragment(main).getView().findViewById(R.id.ex_list);
    // Child 1 of group 0 is a genre whose detail has no albums; the whole album section must be
    // GONE, not only its more button.
    again.getExpandableListAdapter().getChildView(0, 1, false, null, again)
        .findViewById(R.id.group_layout_contain).performClick();
    View noAlbums = shownFragment(main).getView();
    waitUntil(() -> ((AdapterView<?>) noAlbums.findViewById(R.id.list_classify_song)).getAdapter() != null);
    assertEquals(View.GONE, noAlbums.findViewById(R.id.lnCassify_album).getVisibility());

    main.getSupportFragmentManager().popBackStackImmediate();
    again = shownFragment(main).getView().findViewById(R.id.ex_list);
    // With group 0 expanded, flat position 2 would fall on one of its children, so collapsing it
    // first makes position 2 the third group header.
    again.collapseGroup(0);
    again.performItemClick(null, 2, 0);
    AdapterView<?> korean = shownFragment(main).getView().findViewById(R.id.list_classify_song);
    waitUntil(() -> korean.getAdapter() != null);
    assertEquals("Bang Bang Bang", rowText(korean, 0, R.id.item_tv_name));

    // The last detail shown is the one that must come back after recreation.
    AdapterView<?> restoredSongs = restored(recreateApp(), ClassifyDetailFragment.class).getView().findViewById(R.id.list_classify_song);
    waitUntil(() -> restoredSongs.getAdapter() != null);
    assertEquals("Bang Bang Bang", rowText(restoredSongs, 0, R.id.item_tv_name));
  }

  @Test
  public void aTagGroupListsThePlaylistsOfItsTags() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Browser).performClick();
    ExpandableListView groups = shownFragment(main).getView().findViewById(R.id.ex_list);
    // With no group expanded, flat position 11 is the twelfth group header, which opens
    // BrowseTagFragment.
    groups.performItemClick(null, 11, 0);
    BrowseTagFragment tag = (BrowseTagFragment) shownFragment(main);
    AdapterView<?> playlists = tag.getView().findViewById(R.id.gridDiscover_Highlight);
    waitUntil(() -> playlists.getAdapter() != null);
    assertEquals(3, playlists.getCount());

    AdapterView<?> again = restored(recreateApp(), BrowseTagFragment.class).getView().findViewById(R.id.gridDiscover_Highlight);
    waitUntil(() -> again.getAdapter() != null);
    assertEquals(3, again.getCount());
  }
}
