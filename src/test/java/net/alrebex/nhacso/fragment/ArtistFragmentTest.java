/*
 * Checks the artist screen reached through search. It covers the suggestion list, the four child
 * tabs (info, songs, albums, videos), playing a song from the songs tab, moving to a similar
 * artist, and a recreated app restoring the artist with its videos tab filled. openTaylorSwift is
 * the shared entry path for both tests.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

import org.junit.Test;

public class ArtistFragmentTest extends StandInTest {

  /** Searches for the artist and opens her from the suggestions. */
  private static ArtistFragment openTaylorSwift(MainActivity main) {
    // Opening the search action fills the static MainActivity.searchDialog, so the dialog's views
    // are read from there.
    shadowOf(main).clickMenuItem(R.id.action_search);
    ListView suggestions = (ListView) MainActivity.searchDialog.findViewById(R.id.list_search);
    ((EditText) MainActivity.searchDialog.findViewById(R.id.edt_tool_search)).setText("taylor");
    // Typing triggers a lookup; waiting for exactly five suggestions ensures the full result has
    // arrived before one is picked.
    waitUntil(() -> suggestions.getAdapter().getCount() == 5);
    // The fifth row (index 4) is built through the adapter and the click goes to that built row
    // itself.
    suggestions.getAdapter().getView(4, null, suggestions).performClick();
    ArtistFragment artist = (ArtistFragment) shownFragment(main);
    // artistDetail is set once the artist's data has loaded; until then the tabs have nothing to
    // show.
    waitUntil(() -> artist.artistDetail != null);
    return artist;
  }

  @Test
  public void anArtistKeepsItsVideosWhenTheAppIsRecreated() {
    MainActivity main = startApp();
    openTaylorSwift(main);
    ArtistFragment again = restored(recreateApp(), ArtistFragment.class);
    waitUntil(() -> again.artistDetail != null);
    assertEquals("Taylor Swift", again.artistDetail.getInfoArtist().getName());
    // Child fragment 3 is the videos tab, the same order that the other test checks tab by tab.
    AdapterView<?> videos = again.getChildFragmentManager().getFragments().get(3).getView().findViewById(R.id.gridArtist);
    assertEquals("[Blank Space (MV)]", rowTexts(videos, R.id.tvVideo_Name));
  }

  @Test
  public void searchedArtistShowsItsInfoSongsAlbumsAndVideosTabs() {
    bindMusicService();
    MainActivity main = startApp();
    ArtistFragment artist = openTaylorSwift(main);
    // The child fragments come back in tab order: 0 info, 1 songs, 2 albums, 3 videos.
    List<Fragment> tabs = artist.getChildFragmentManager().getFragments();
    Fragment info = tabs.get(0);
    assertEquals("Taylor Swift", ((TextView) info.getView().findViewById(R.id.tvArtist_Info_Name)).getText().toString());
    assertEquals("[Adele]", rowTexts(info.getView().findViewById(R.id.listArtist_Similar), R.id.tvSearch_Artist_Name));
    AdapterView<?> songs = tabs.get(1).getView().findViewById(R.id.listArtist);
    assertEquals("[Blank Space, Shake It Off]", rowTexts(songs, R.id.tvSong_Name));
    assertEquals("[1989]", rowTexts(tabs.get(2).getView().findViewById(R.id.gridArtist), R.id.tvAlbum_Name));
    assertEquals("[Blank Space (MV)]", rowTexts(tabs.get(3).getView().findViewById(R.id.gridArtist), R.id.tvVideo_Name));
    // Taps the second song (position 1); the service's current item must then carry that song's
    // id.
    songs.performItemClick(null, 1, 0);
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    assertEquals("107", MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getId());

    ((AdapterView<?>) info.getView().findViewById(R.id.listArtist_Similar)).performItemClick(null, 0, 0);
    // A similar artist opens a new ArtistFragment, so the shown fragment is fetched again and
    // awaited on its own.
    ArtistFragment similar = (ArtistFragment) shownFragment(main);
    waitUntil(() -> similar.artistDetail != null);
    assertEquals("Adele", ((TextView) similar.getChildFragmentManager().getFragments().get(0).getView()
        .findViewById(R.id.tvArtist_Info_Name)).getText().toString());
  }
}
