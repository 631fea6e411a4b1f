/*
 * Opens the first album from the home grid and checks its song list, its share intent, and that
 * tapping a song starts the player on that song. It then recreates the app and checks that the
 * restored album fragment reloads the same list.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

import org.junit.Test;

public class AlbumDetailFragmentTest extends StandInTest {

  @Test
  public void homeAlbumShowsItsSongsSharesItsLinkAndPlaysTheSongClicked() {
    // The service is bound before start so that its playlist can be read after a song is tapped.
    bindMusicService();
    MainActivity main = startApp();
    AdapterView<?> grid = main.findViewById(R.id.home_gridview_album);
    waitUntil(() -> grid.getCount() > 0);
    grid.performItemClick(null, 0, 0);
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> album.songAdapter != null);
    AdapterView<?> songs = album.getView().findViewById(R.id.lstViewAlbum);
    assertEquals(2, songs.getCount());
    assertEquals("Cơn Mưa Ngang Qua", rowText(songs, 1, R.id.txtNameSong));
    album.getView().findViewById(R.id.album_share).performClick();
    // The share action starts a chooser, and the intent actually shared is the EXTRA_INTENT
    // carried inside it.
    Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(server.getBaseUrl() + "share?type=album&id=201", share.getStringExtra(Intent.EXTRA_TEXT));
    songs.performItemClick(null, 1, 0);
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The played song is looked up at the service's current index, so this checks which row was
    // picked, not just that a playlist was loaded.
    assertEquals("102", MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getId());

    // Recreation builds new fragment instances, so the fragment is fetched again instead of
    // reusing the old reference.
    AlbumDetailFragment again = restored(recreateApp(), AlbumDetailFragment.class);
    waitUntil(() -> again.songAdapter != null);
    assertEquals("Cơn Mưa Ngang Qua", rowText(again.getView().findViewById(R.id.lstViewAlbum), 1, R.id.txtNameSong));
  }
}
