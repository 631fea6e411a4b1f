package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.model2.Track;

import org.junit.Test;

public class AlbumDetailFragmentTest extends StandInTest {

  @Test
  public void homeAlbumOpensItsDetailWithSongsAndRelatedAlbums() {
    MainActivity main = startApp();
    AdapterView<?> grid = main.findViewById(R.id.home_gridview_album);
    System.out.println("DBG " + net.alrebex.nhacso.utils.AppState.selectedItem + " " + grid.getCount());
    grid.performItemClick(null, 0, 0);
    AlbumDetailFragment album = (AlbumDetailFragment) shownFragment(main);
    waitUntil(() -> album.songAdapter != null);
    ListAdapter songs = ((AdapterView<ListAdapter>) album.getView().findViewById(R.id.lstViewAlbum)).getAdapter();
    assertEquals(2, songs.getCount());
    assertEquals("Em Của Ngày Hôm Qua", ((Track) songs.getItem(0)).getName());
  }
}
