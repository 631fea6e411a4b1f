package net.alrebex.nhacso.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.model.IntListResponse;
import net.alrebex.nhacso.model.SongsResponse;
import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.model2.Track;

import org.json.JSONArray;
import org.junit.Test;

public class UserDataApiTest extends StandInTest {

  private static Answer answerOf(ApiService api) {
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    return answer;
  }

  @Test
  public void aLikedSongIsAmongTheUsersLikedSongs() throws Exception {
    ObjectActionApi like = new ObjectActionApi();
    like.sendObjectAction("song", "2", "105", "like");
    assertEquals(Boolean.TRUE, answerOf(like).obj);

    ObjectListApi liked = new ObjectListApi();
    liked.fetchObjectList(2, 36, 1, "song");
    assertEquals("105", ((SongsResponse) answerOf(liked).obj).getData().get(0).getId());
  }

  @Test
  public void aCreatedPlaylistIsAmongTheUsersPlaylists() throws Exception {
    Track song = new Track();
    song.setId("101");
    PlaylistCreateApi create = new PlaylistCreateApi();
    create.createPlaylist(2, "Nhạc Chiều", "", new JSONArray(), new ArrayList<>(Arrays.asList(song)), null);
    assertEquals(Boolean.TRUE, answerOf(create).obj);

    UserListApi list = new UserListApi();
    list.fetchUserList(2, 1, 20);
    assertEquals("Nhạc Chiều", ((ArrayList<Playlist>) answerOf(list).obj).get(0).getName());
  }

  @Test
  public void songsSentToTheCloudAreListedAndAnUnknownUserGetsNull() throws Exception {
    UserSongSubmitter submit = new UserSongSubmitter();
    submit.submitSongs(2, new ArrayList<>(Arrays.asList(103, 999)), 1, null, null);
    Answer submitted = new Answer();
    submit.handler = submitted;
    waitUntil(() -> submitted.arrived);
    assertEquals(Arrays.asList(103), ((IntListResponse) submitted.obj).getData());

    ArtistApi cloud = new ArtistApi();
    cloud.loadArtist(2, 20, 1);
    Answer listed = new Answer();
    cloud.handler = listed;
    waitUntil(() -> listed.arrived);
    assertEquals("103", ((ArrayList<Track>) listed.obj).get(0).getId());

    ArtistApi unknown = new ArtistApi();
    unknown.loadArtist(999, 20, 1);
    Answer none = new Answer();
    unknown.handler = none;
    waitUntil(() -> none.arrived);
    assertNull(none.obj);
  }
}
