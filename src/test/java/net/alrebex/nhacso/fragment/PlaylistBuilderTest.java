/*
 * Tests creating and editing a user playlist from the cloud's playlists tab, reusing
 * MyCloudViewPagerFragmentTest's helpers for sign-in, tab switching and row reading. The second
 * test runs the whole path: it builds a playlist with a tag, a description and a cover, sees it
 * listed, adds a home chart song to it through the song menu, then edits and renames it.
 * TagFilterFragment keeps its tag view in a static field, so the tests wait until that view sits
 * inside the fragment under test before using it.
 */
package net.alrebex.nhacso.fragment;

import static net.alrebex.nhacso.fragment.MyCloudViewPagerFragmentTest.count;
import static net.alrebex.nhacso.fragment.MyCloudViewPagerFragmentTest.openCloud;
import static net.alrebex.nhacso.fragment.MyCloudViewPagerFragmentTest.row;
import static net.alrebex.nhacso.fragment.MyCloudViewPagerFragmentTest.startSignedIn;
import static net.alrebex.nhacso.fragment.MyCloudViewPagerFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.utils.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlaylistBuilderTest extends StandInTest {

  /** Whether the view is inside the fragment's view (the tag pages keep their view in a static field). */
  private static boolean shows(Fragment fragment, View view) {
    // Walks up from the view's parent, comparing each ancestor with the fragment's root by
    // identity. A null view, a view outside that root, or the root itself gives false.
    for (ViewParent p = view == null ? null : view.getParent(); p != null; p = p.getParent()) {
      if (p == fragment.getView()) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void anEditedPlaylistKeepsItsPlaylistAndTagsWhenTheAppIsRecreated() {
    // freshProcess is a @Before of another class and does not run here, so it is called on a new
    // instance.
    new MyCloudViewPagerFragmentTest().freshProcess();
    MainActivity main = startSignedIn("1");
    ViewGroup playlists = tab(openCloud(main), 1);
    waitUntil(() -> count(playlists, R.id.gridMyCloud_view_Playlist) == 2);
    // The edit control sits inside the first playlist row, so the row is built from the unwrapped
    // adapter and the click goes to that inner view.
    MyCloudViewPagerFragmentTest.items(playlists, R.id.gridMyCloud_view_Playlist).getView(0, null, playlists)
        .findViewById(R.id.relative_edit).performClick();
    CreatePlaylistFragment edit = (CreatePlaylistFragment) shownFragment(main);
    // Waits for the song list adapter, for the static tag view to belong to this fragment rather
    // than to an earlier one, and for its tags to be filled.
    waitUntil(() -> edit.listAdapter != null && shows(edit, TagFilterFragment.tagView) && TagFilterFragment.tagView.getChildCount() > 0);
    // The tag count is kept to check that the restored screen rebuilds the same tags.
    int tags = TagFilterFragment.tagView.getChildCount();

    CreatePlaylistFragment again = restored(recreateApp(), CreatePlaylistFragment.class);
    waitUntil(() -> again.listAdapter != null && shows(again, TagFilterFragment.tagView));
    assertEquals("US-UK Hits", ((EditText) again.getView().findViewById(R.id.name_playlist)).getText().toString());
    assertEquals(tags, TagFilterFragment.tagView.getChildCount());
  }

  @Test
  public void aPlaylistMadeFromMyCloudIsListedThereAndTakesASongFromTheSongMenu() throws Exception {
    new MyCloudViewPagerFragmentTest().freshProcess();
    MainActivity main = startSignedIn("1");
    MyCloudViewPagerFragment cloud = openCloud(main);
    ViewGroup playlists = tab(cloud, 1);
    waitUntil(() -> count(playlists, R.id.gridMyCloud_view_Playlist) == 2);
    // The add button on the playlists tab opens PlaylistBuilder.
    playlists.findViewById(R.id.ln_addplaylist_song).performClick();

    PlaylistBuilder builder = (PlaylistBuilder) shownFragment(main);
    waitUntil(() -> shows(builder, TagFilterFragment.tagView) && TagFilterFragment.tagView.getChildCount() > 0);
    TagFilterFragment.tagView.getChildAt(0).performClick();
    ((EditText) builder.getView().findViewById(R.id.name_playlist)).setText("Nhạc Chạy Bộ");
    builder.getView().findViewById(R.id.create_playlist).performClick();
    // A name and a tag without a description are refused with this toast, and the screen stays
    // open for the next attempt.
    assertEquals(main.getString(R.string.description_playlist_not_empty), ShadowToast.getTextOfLatestToast());
    ((EditText) builder.getView().findViewById(R.id.description_playlist)).setText("Nhanh và vui");
    // the crop app has saved the chosen photo where the builder asked it to
    ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
    // The result is delivered with request code 301, RESULT_OK and no intent, so the picture can
    // only come from the 300 by 300 JPEG written just before.
    builder.onActivityResult(301, Activity.RESULT_OK, null);
    builder.getView().findViewById(R.id.create_playlist).performClick();
    // Success is announced by a toast after the upload, so it is awaited.
    waitUntil(() -> main.getString(R.string.successful_playlist).equals(ShadowToast.getTextOfLatestToast()));

    // After creation the cloud is shown again; tab 1 must now list three playlists with the new
    // one first.
    ViewGroup mine = tab((MyCloudViewPagerFragment) shownFragment(main), 1);
    waitUntil(() -> count(mine, R.id.gridMyCloud_view_Playlist) == 3);
    String created = row(mine, R.id.gridMyCloud_view_Playlist, 0);
    // The message argument shows the actual row text if the check fails.
    assertTrue(created, created.startsWith("Nhạc Chạy Bộ|Nhanh và vui|"));

    main.findViewById(R.id.lnMenu_Home).performClick();
    ListView chart = ((HomeFragment) shownFragment(main)).getView().findViewById(R.id.home_listview);
    waitUntil(() -> chart.getAdapter() != null && chart.getAdapter().getCount() > 0);
    // The first chart row's title is kept to check later that this song ended up in the playlist.
    String song = ((TextView) chart.getAdapter().getView(0, null, chart).findViewById(R.id.textViewSongName)).getText().toString();
    chart.getAdapter().getView(0, null, chart).findViewById(R.id.imgRankingVNSong).performClick();
    ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 4, 4);
    Dialog picker = ShadowDialog.getLatestDialog();
    ListView mineList = picker.findViewById(R.id.lvListPlaylistUser);
    waitUntil(() -> mineList.getAdapter() != null && mineList.getAdapter().getCount() >= 3);
    // The row to click is found by name in AppState.playlists, whose order the test takes the
    // dialog rows to share.
    int position = 0;
    while (!"Nhạc Chạy Bộ".equals(AppState.playlists.get(position).getName())) {
      position++;
    }
    mineList.performItemClick(null, position, position);
    // The cover URL with resize parameters must serve a JPEG, which confirms that the uploaded
    // picture is stored.
    HttpURLConnection photo = (HttpURLConnection) new URL(AppState.playlists.get(position).getImageCover() + "?w=300&h=300&mode=crop").openConnection();
    assertEquals("image/jpeg", photo.getContentType());
    waitUntil(() -> main.getString(R.string.add_song_to_playlist_successful).equals(ShadowToast.getTextOfLatestToast()));

    ViewGroup again = tab(openCloud(main), 1);
    waitUntil(() -> count(again, R.id.gridMyCloud_view_Playlist) == 3);
    ListAdapter grid = MyCloudViewPagerFragmentTest.items(again, R.id.gridMyCloud_view_Playlist);
    grid.getView(0, null, again).findViewById(R.id.relative_edit).performClick();
    CreatePlaylistFragment edit = (CreatePlaylistFragment) shownFragment(main);
    waitUntil(() -> edit.listAdapter != null);
    assertEquals("Nhạc Chạy Bộ", ((EditText) edit.getView().findViewById(R.id.name_playlist)).getText().toString());
    // Only one song was added, so the edit list holds exactly one row, which must contain the
    // chart song's title.
    assertEquals(1, edit.listAdapter.getCount());
    // row() looks the list up inside the view it is given, so the fragment's root_content_login
    // view is passed as the page.
    assertTrue(row(edit.getView().findViewById(R.id.root_content_login), R.id.edit_listview, 0).contains(song));

    ((EditText) edit.getView().findViewById(R.id.name_playlist)).setText("Nhạc Đi Bộ");
    waitUntil(() -> shows(edit, TagFilterFragment.tagView) && TagFilterFragment.tagView.getChildCount() > 0);
    // The tag chosen at creation must come back selected when editing.
    assertTrue(TagFilterFragment.tagView.getChildAt(0).isSelected());
    edit.getView().findViewById(R.id.create_playlist).performClick();
    waitUntil(() -> main.getString(R.string.edit_playlist_done).equals(ShadowToast.getTextOfLatestToast()));
    ViewGroup edited = tab((MyCloudViewPagerFragment) shownFragment(main), 1);
    waitUntil(() -> count(edited, R.id.gridMyCloud_view_Playlist) == 3);
    // After the rename the list still holds three playlists, with the renamed one first.
    assertTrue(row(edited, R.id.gridMyCloud_view_Playlist, 0).startsWith("Nhạc Đi Bộ|"));
  }
}
