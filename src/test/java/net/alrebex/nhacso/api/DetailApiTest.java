package net.alrebex.nhacso.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.model2.Song;

import org.junit.Test;

public class DetailApiTest extends StandInTest {

  @Test
  public void theLyricOfTheSongAskedFor() throws Exception {
    SongDetailApi api = new SongDetailApi();
    api.fetchSong("103", null);
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    assertEquals("Ước gì anh ở đây giờ này", answer.obj);
  }

  @Test
  public void detailOfAnObjectByTypeAndIdAndNullForAnUnknownId() throws Exception {
    DetailApi api = new DetailApi();
    api.fetchDetail("video", "403");
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    Song video = (Song) answer.obj;
    assertEquals("video", video.getObjectType());
    assertTrue(video.getVideoUrl().endsWith("id=403"));

    DetailApi unknown = new DetailApi();
    unknown.fetchDetail("song", "999");
    Answer none = new Answer();
    unknown.handler = none;
    waitUntil(() -> none.arrived);
    assertNull(none.obj);
  }
}
