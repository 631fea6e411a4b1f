package net.alrebex.nhacso.api;

import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;

import net.alrebex.nhacso.StandInTest;

import org.junit.Test;

public class UserDataApiTest extends StandInTest {

  /** My Cloud's songs answer through ErrorForwardListener when the server refuses, which no screen test reaches. */
  @Test
  public void theCloudSongsOfAUserTheServerDoesNotKnowAnswerNull() throws Exception {
    // The sentinel differs from null because null is the expected answer.
    Object[] answer = {"none yet"};
    ArtistApi cloud = new ArtistApi();
    cloud.loadArtist(999, 20, 1);
    // The handler is set after loadArtist; the reply is delivered later on the main looper, so it
    // reaches this handler.
    cloud.handler = new Handler(Looper.getMainLooper(), msg -> {
      answer[0] = msg.obj;
      return true;
    });
    waitUntil(() -> !"none yet".equals(answer[0]));
    assertNull(answer[0]);
  }
}
