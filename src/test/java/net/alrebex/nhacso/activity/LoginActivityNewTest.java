/*
 * Drives the login screen end to end through Robolectric. Each test reaches LoginActivityNew from
 * the main screen's home menu item, then checks which inputs lead to a stored user and which are
 * refused. Password sign-in, the Google connected callback and the Facebook user callback are each
 * exercised. Success is judged by the activity finishing and by what AppState.settings and
 * Preferences hold afterwards.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppState;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityNewTest extends StandInTest {

  /**
   * Clicks the home menu item and asserts that the captured intent targets LoginActivityNew. It
   * then builds that activity from the very same intent, so any extras the main screen put on it
   * reach the login screen; setup() runs it through create, start and resume.
   */
  private static LoginActivityNew openLogin() {
    MainActivity main = startApp();
    shadowOf(main).clickMenuItem(android.R.id.home);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
  }

  /**
   * Fills both fields before clicking, so each call replaces whatever the previous call typed; an
   * empty string leaves that field blank.
   */
  private static void signIn(LoginActivityNew login, String user, String password) {
    ((EditText) login.findViewById(R.id.editLogin_UserName)).setText(user);
    ((EditText) login.findViewById(R.id.editLogin_Password)).setText(password);
    login.findViewById(R.id.login_button).performClick();
  }

  @Test
  public void theAccountButtonOpensLoginAndAGoodPasswordStoresTheUser() {
    LoginActivityNew login = openLogin();
    signIn(login, "demo", "demo123");
    // Sign-in completes asynchronously, so the test polls until the activity finishes before
    // reading the stored state.
    waitUntil(login::isFinishing);
    assertEquals("1", AppState.settings.getId());
    // The stored user info is raw JSON text; matching the "id":"1" fragment checks that the
    // persisted copy agrees with AppState.settings.
    assertTrue(new Preferences(RuntimeEnvironment.getApplication()).getUserInfo().contains("\"id\":\"1\""));
  }

  @Test
  public void emptyFieldsAndAWrongPasswordAreRefused() {
    LoginActivityNew login = openLogin();
    // The checks run in order: an empty user name is reported first, then an empty password, and
    // only a filled pair goes on to the server.
    signIn(login, "", "demo123");
    assertEquals(login.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
    signIn(login, "lan", "");
    assertEquals(login.getString(R.string.please_enter_pass), ShadowToast.getTextOfLatestToast());
    signIn(login, "lan", "demo123");
    // The failure toast arrives after a network round trip, so it is awaited rather than read at
    // once.
    waitUntil(() -> login.getString(R.string.loginfail).equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
    // An empty string here means no user was saved.
    assertEquals("", new Preferences(login).getUserInfo());
  }

  @Test
  public void aGoogleAccountWhosePersonCannotBeReadLeavesTheScreenUsable() {
    LoginActivityNew login = openLogin();
    // A null bundle is passed to onConnected; afterwards the latest dialog must not be showing, so
    // the screen stays usable.
    login.onConnected(null);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void facebookOpensItsLoginThenItsUserIsRegisteredOnTheServer() throws Exception {
    LoginActivityNew login = openLogin();
    login.findViewById(R.id.relativeLogin_DangNhap).performClick();
    // Tapping this row must start the Facebook SDK's login activity for a result, not as a plain
    // activity.
    assertEquals("com.facebook.LoginActivity",
        shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    JSONObject me = new JSONObject().put("id", "fb42").put("first_name", "Minh").put("last_name", "Tran")
        .put("email", "minh@example.com").put("gender", "male");
    // Calls the callback directly with a GraphUser built from JSON, skipping the real SDK request;
    // null is passed as the response.
    new FacebookUserCallback(login).onCompleted(GraphObject.Factory.create(me, GraphUser.class), null);
    waitUntil(login::isFinishing);
    // The stored name is expected to be the first and last names joined by one space.
    assertEquals("Minh Tran", AppState.settings.getName());
  }

  @Test
  public void aFacebookUserWithoutAnEmailIsToldSoAndNotRegistered() throws Exception {
    LoginActivityNew login = openLogin();
    JSONObject me = new JSONObject().put("id", "fb43").put("first_name", "Hoa").put("last_name", "Le");
    new FacebookUserCallback(login).onCompleted(GraphObject.Factory.create(me, GraphUser.class), null);
    // This user has no email field: the toast appears at once, the activity still finishes, and
    // nothing is stored.
    assertEquals(login.getString(R.string.check_email), ShadowToast.getTextOfLatestToast());
    waitUntil(login::isFinishing);
    assertEquals("", new Preferences(login).getUserInfo());
  }
}
