package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.model2.Video;
import net.alrebex.nhacso.utils.AppState;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoFragmentTest extends StandInTest {

  @Test
  public void openingAVideoShowsItsDetailAndPlaysIt() {
    MainActivity main = startApp();
    main.findViewById(R.id.lnMenu_Video).performClick();
    ListView watch = shownFragment(main).getView().findViewById(R.id.listview_watch);
    waitUntil(() -> watch.getAdapter() != null);
    Video video = AppState.userInfo.getVideoHighlight().get(0);
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    watch.performItemClick(null, 0, 0);

    waitUntil(() -> main.findViewById(R.id.tv_video_title) != null
        && ((TextView) main.findViewById(R.id.tv_video_title)).getText().length() > 0);
    assertEquals(video.getName(), ((TextView) main.findViewById(R.id.tv_video_title)).getText().toString());
    ListView related = main.findViewById(R.id.relative_video_list);
    System.out.println("REL " + related.getAdapter().getCount());
    waitUntil(() -> VideoFragment.player.getPlayerControl().getDuration() == 60000);
    main.findViewById(R.id.controller_pause).performClick();
    assertTrue(VideoFragment.player.getPlayerControl().isPlaying());

    main.findViewById(R.id.controller_fullscreen).performClick();
    assertTrue(VideoFragment.controller.getIsFullScreen());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
    main.findViewById(R.id.controller_fullscreen).performClick();
    assertFalse(VideoFragment.controller.getIsFullScreen());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

    MainActivity.draggablePanel.closeToRight();
    assertFalse(VideoFragment.player.getPlayerControl().isPlaying());
  }
}
