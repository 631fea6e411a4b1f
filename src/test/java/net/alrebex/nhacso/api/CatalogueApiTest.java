package net.alrebex.nhacso.api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.model.SearchAllResponse;
import net.alrebex.nhacso.model2.Track;

import org.junit.Test;

public class CatalogueApiTest extends StandInTest {

  @Test
  public void searchByNameSendsKeywordTypeAndPageAndGetsThatPageOfTracks() throws Exception {
    SearchApi api = new SearchApi();
    api.search(null, "sơn tùng", "songs", 3, 2);
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    ArrayList<Track> songs = (ArrayList<Track>) answer.obj;
    assertEquals(1, songs.size());
    assertEquals("Nơi Này Có Anh", songs.get(0).getName());
  }

  @Test
  public void searchAllByNameGetsEachKindOfItem() throws Exception {
    SongSearchApi api = new SongSearchApi();
    api.search(null, "blank", 1, 10, null);
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    SearchAllResponse all = (SearchAllResponse) answer.obj;
    assertEquals("106", all.getSongs().get(0).getId());
    assertEquals("403", all.getVideos().get(0).getId());
    assertEquals(0, all.getAlbums().size());
  }

}
