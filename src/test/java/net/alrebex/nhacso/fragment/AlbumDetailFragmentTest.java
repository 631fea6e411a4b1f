package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;

import org.junit.Test;

public class AlbumDetailFragmentTest extends StandInTest {

  @Test
  public void homeAlbumShowsItsSongsAndPlaysTheOneClicked() {
    MainActivity main = startApp();
    ((AdapterView<?>) main.findViewById(R.id.home_gridview_album)).performItemClick(null, 0, 0);
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> album.songAdapter != null);
    AdapterView<?> songs = album.getView().findViewById(R.id.lstViewAlbum);
    assertEquals(2, songs.getCount());
    assertEquals("Cơn Mưa Ngang Qua", ((TextView) album.songAdapter.getView(1, null, songs).findViewById(R.id.txtNameSong)).getText().toString());
    songs.performItemClick(null, 1, 0);
    assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    assertEquals("102", MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getId());
  }
}
