/*
 * Tests video playback opened from the app's video tab. The @Before method resets the static
 * player, saves a signed-in user, opens the video tab, registers a 60-second media entry for every
 * highlight URL, opens the first watch video and presses play. The @After method minimizes the
 * draggable panel. The tests cover full screen, switching to a related video, a URL that cannot be
 * opened, recreation, phone calls, headset unplugging, and liking and commenting. State shared
 * between tests lives in statics such as VideoFragment.player, VideoFragment.controller,
 * MainActivity.draggablePanel and AppState, which is why setup and teardown reset them.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.model.SearchTypesResponse;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoFragmentTest extends StandInTest {

  private MainActivity main;

  @Before
  public void openAVideo() {
    VideoFragment.player = null; // as in a new process: the statics outlive each test
    bindMusicService();
    // The saved user JSON makes the session signed in, which the like and comment test depends on.
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"1\",\"name\":\"Nguyễn Văn An\"}");
    main = startApp();
    main.findViewById(R.id.lnMenu_Video).performClick();
    ListView watch = shownFragment(main).getView().findViewById(R.id.listview_watch);
    waitUntil(() -> watch.getAdapter() != null);
    for (Video video : AppState.userInfo.getVideoHighlight()) {
      // ShadowMediaPlayer can prepare only data sources it has media info for; 60000 is the
      // duration in milliseconds and 0 the preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
    openFirstWatchVideo();
    // A duration of 60000 shows the player has prepared the registered highlight before play is
    // pressed.
    waitUntil(() -> VideoFragment.player.getPlayerControl().getDuration() == 60000);
    main.findViewById(R.id.controller_pause).performClick(); // the play button
  }

  @After
  public void minimizeThePanel() {
    if (MainActivity.draggablePanel.findViewById(R.id.draggable_view) != null) { // a recreated MainActivity opens none
      MainActivity.draggablePanel.minimize(); // its listener clears the static MainActivity.isPanelOpen for the next tests
    }
  }

  /** Presses the full screen button, turns the device as the app asks, and checks the video fills the screen or not. */
  private void pressFullScreen(boolean fullScreen) {
    main.findViewById(R.id.controller_fullscreen).performClick();
    assertEquals(fullScreen, VideoFragment.controller.getIsFullScreen());
    assertEquals(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        main.getRequestedOrientation());
    // The requested orientation alone does not change the configuration here, so the test builds a
    // copy with the matching orientation and delivers it to the activity itself.
    Configuration config = new Configuration(main.getResources().getConfiguration());
    config.orientation = fullScreen ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    main.onConfigurationChanged(config);
    // In full screen the video container's height becomes MATCH_PARENT and the window gets
    // FLAG_FULLSCREEN; both are checked in each direction.
    assertEquals(fullScreen, main.findViewById(R.id.linear_video_contain).getLayoutParams().height == LayoutParams.MATCH_PARENT);
    assertEquals(fullScreen, (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
  }

  private void openFirstWatchVideo() {
    ((ListView) shownFragment(main).getView().findViewById(R.id.listview_watch)).performItemClick(null, 0, 0);
    // The detail view and its title appear only after the video's data loads, so the helper waits
    // for a non-empty title.
    waitUntil(() -> main.findViewById(R.id.tv_video_title) != null && title().length() > 0);
  }

  private String title() {
    return ((TextView) main.findViewById(R.id.tv_video_title)).getText().toString();
  }

  @Test
  public void theOpenedVideoPlaysUnderItsDetailGoesFullScreenAndSwitchesToARelatedOne() {
    assertEquals(AppState.userInfo.getVideoHighlight().get(0).getName(), title());
    assertTrue(VideoFragment.player.getPlayerControl().isPlaying());

    // Entering and then leaving full screen checks that each step is undone, not just applied.
    pressFullScreen(true);
    pressFullScreen(false);

    ListView related = main.findViewById(R.id.relative_video_list);
    String relatedName = rowText(related, 0, R.id.item_video_title);
    VideoDetailFragment detail = (VideoDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.second_view);
    String relatedUrl = detail.videoDetail.getVideoSameCategory().get(0).getVideoUrl();
    // The related URL must be registered before the click, or the shadow player could not prepare
    // it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(relatedUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
    related.performItemClick(null, 0, 0);
    waitUntil(() -> title().equals(relatedName));
    assertEquals(relatedUrl, ((VideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.drag_view)).url);
    // The newly loaded related video starts only when the play button is pressed again, as in
    // setup.
    main.findViewById(R.id.controller_pause).performClick();
    assertTrue(VideoFragment.player.getPlayerControl().isPlaying());

    main.onBackPressed();
    // Going back and then closing the panel to the right is expected to stop playback.
    MainActivity.draggablePanel.closeToRight();
    assertFalse(VideoFragment.player.getPlayerControl().isPlaying());
  }

  @Test
  public void aVideoThatCannotBeOpenedIsTriedAgainOnceThenLeftForThePlayButton() {
    String broken = server.getBaseUrl() + "media/missing.mp4";
    // addException makes preparing this URL throw the IOException, simulating a file that cannot
    // be opened.
    ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("not found"));
    // The VIDEO_URL broadcast with a url extra asks the app to play that address.
    main.sendBroadcast(new Intent("VIDEO_URL").putExtra("url", broken));
    // Runs main-looper tasks one at a time, at most 20, so an endless retry loop makes the test
    // fail instead of hang.
    for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    // An idle looper after the bounded run shows the retries stopped, and a null player shows the
    // video was left for the play button.
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    assertNull(VideoFragment.player);
  }

  @Test
  public void theDetailKeepsItsVideoWhenTheAppIsRecreated() {
    String shown = title();
    // recreateApp returns the new activity, whose restored detail fragment in second_view loads
    // videoDetail again later.
    VideoDetailFragment again = (VideoDetailFragment) recreateApp().getSupportFragmentManager().findFragmentById(R.id.second_view);
    waitUntil(() -> again.videoDetail != null);
    assertEquals(shown, ((TextView) again.getView().findViewById(R.id.tv_video_title)).getText().toString());
  }

  @Test
  public void pausesForACallAndResumesAfterItAndPausesWhenTheHeadsetIsUnplugged() {
    TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
    // A ringing call must pause the video, and the return to idle must resume it.
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    assertFalse(VideoFragment.player.getPlayerControl().isPlaying());
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    assertTrue(VideoFragment.player.getPlayerControl().isPlaying());

    // Advances the main looper by five seconds so that delayed main-thread tasks run before the
    // unplug broadcast.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    // A headset-plug broadcast with state 0 means the headset was unplugged.
    main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(VideoFragment.player.getPlayerControl().isPlaying());
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    assertFalse(VideoFragment.player.getPlayerControl().isPlaying()); // paused before the call, it stays paused
  }

  @Test
  public void aSignedInUserUnlikesTheVideoSheLikedAndCommentsOnIt() {
    // The like button turns selected once the liked state of the opened video is loaded, showing
    // this user had liked it.
    waitUntil(() -> main.findViewById(R.id.btn_like).isSelected());
    AppState.selectedPlaylist = new SearchTypesResponse(); // the unlike handler clears it once the stand-in has it
    main.findViewById(R.id.btn_like).performClick();
    waitUntil(() -> AppState.selectedPlaylist == null);
    // Reopening the video reloads its detail, so the like count and button state show the result
    // of the unlike.
    openFirstWatchVideo();
    assertEquals("0 thích", ((TextView) main.findViewById(R.id.tv_video_like)).getText().toString());
    assertFalse(main.findViewById(R.id.btn_like).isSelected());

    ListView comments = main.findViewById(R.id.comment_video_list);
    waitUntil(() -> comments.getAdapter() != null);
    // Clicking the comment field opens a dialog; its send button posts the text, and the list
    // should then show one row with that text.
    main.findViewById(R.id.comment_edittext).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_comment)).setText("Hay quá");
    dialog.findViewById(R.id.img_send).performClick();
    waitUntil(() -> comments.getAdapter().getCount() == 1);
    assertEquals("Hay quá", rowText(comments, 0, R.id.comment_contain));
  }
}
