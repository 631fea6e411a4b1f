/*
 * Opens the second playlist on home and drives its comment flow end to end. A signed-out tap on
 * the comment box shows a dialog whose OK button starts the login activity. That activity is built
 * here, given typed credentials, and awaited until it finishes. A second tap then opens the
 * comment dialog: sending with no text shows a toast, and sending padded text adds one row to the
 * comment list.
 */
package net.alrebex.nhacso.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.LoginActivityNew;
import net.alrebex.nhacso.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentClickListenerTest extends StandInTest {

  @Test
  public void commentingOnAPlaylistAsksForLoginThenPostsAndListsTheComment() {
    MainActivity main = startApp();
    AdapterView<?> grid = main.findViewById(R.id.home_gridview_playlist);
    waitUntil(() -> grid.getCount() > 0);
    grid.performItemClick(null, 1, 0);
    PlaylistFragment playlist = (PlaylistFragment) shownFragment(main);
    // commentAdapter is set once the playlist's comments arrive, and the list starts empty.
    waitUntil(() -> playlist.commentAdapter != null);
    AdapterView<?> comments = playlist.getView().findViewById(R.id.comment_video_list);
    assertEquals(0, comments.getCount());

    playlist.getView().findViewById(R.id.comment_edittext_album).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    Intent login = shadowOf(main).getNextStartedActivity();
    assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
    // Robolectric only records the started intent, so the login activity is built from that intent
    // and run here.
    LoginActivityNew loginActivity = Robolectric.buildActivity(LoginActivityNew.class, login).setup().get();
    ((EditText) loginActivity.findViewById(R.id.editLogin_UserName)).setText("demo");
    ((EditText) loginActivity.findViewById(R.id.editLogin_Password)).setText("demo123");
    loginActivity.findViewById(R.id.login_button).performClick();
    // Login finishes asynchronously, and the second tap on the comment box below relies on it
    // having completed.
    waitUntil(loginActivity::isFinishing);

    playlist.getView().findViewById(R.id.comment_edittext_album).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.img_send).performClick();
    // Sending before any text is typed only shows the ask-comment toast and adds nothing.
    assertEquals(main.getString(R.string.ask_comment), ShadowToast.getTextOfLatestToast());
    ((EditText) dialog.findViewById(R.id.edt_comment)).setText("  Nghe hay quá ");
    dialog.findViewById(R.id.img_send).performClick();
    waitUntil(() -> comments.getCount() == 1);
    View row = comments.getAdapter().getView(0, null, comments);
    // The posted text is trimmed, so "  Nghe hay quá " appears as "Nghe hay quá" after the
    // poster's name.
    assertEquals("Nguyễn Văn An: Nghe hay quá", ((TextView) row.findViewById(R.id.comment_user)).getText() + ": "
        + ((TextView) row.findViewById(R.id.comment_contain)).getText());
  }
}
