/*
 * Opens the first home playlist and checks its song list and its two related-playlist grids. It
 * then opens a related playlist in the same fragment, plays all its songs, and confirms that a
 * recreated app restores the playlist shown last.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

import org.junit.Test;

public class PlaylistFragmentTest extends StandInTest {

  @Test
  public void homePlaylistShowsItsSongsAndRelatedPlaylistsAndPlaysAll() {
    bindMusicService();
    MainActivity main = startApp();
    AdapterView<?> grid = main.findViewById(R.id.home_gridview_playlist);
    waitUntil(() -> grid.getCount() > 0);
    grid.performItemClick(null, 0, 0);
    PlaylistFragment playlist = (PlaylistFragment) shownFragment(main);
    // songListAdapter is set once the playlist's data load finishes.
    waitUntil(() -> playlist.songListAdapter != null);
    assertEquals("[Em Của Ngày Hôm Qua, Cơn Mưa Ngang Qua, Nơi Này Có Anh]", rowTexts(playlist.songList, R.id.txtNameSong));
    assertEquals("[US-UK Hits, K-Pop Sôi Động]", rowTexts(playlist.songGrid, R.id.tvPlaylist_Discover_Name));
    assertEquals("[US-UK Hits]", rowTexts(playlist.categoryGrid, R.id.tvPlaylist_Discover_Name));
    playlist.categoryGrid.performItemClick(null, 0, 0);
    // Picking a related playlist reloads this same fragment, so the wait also checks the loaded id
    // to keep the earlier list from passing as the new one.
    waitUntil(() -> playlist.songListAdapter != null && "303".equals(playlist.playlistDetail.getInfoPlaylist().getId()));
    assertEquals("[Blank Space, Shake It Off, Hello]", rowTexts(playlist.songList, R.id.txtNameSong));
    playlist.getView().findViewById(R.id.btn_Playlist_playall).performClick();
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // After play all, the service's current song is checked by id.
    assertEquals("106", MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getId());

    // The restored fragment shows the related playlist, not the first one opened.
    PlaylistFragment again = restored(recreateApp(), PlaylistFragment.class);
    waitUntil(() -> again.songListAdapter != null);
    assertEquals("[Blank Space, Shake It Off, Hello]", rowTexts(again.songList, R.id.txtNameSong));
  }
}
