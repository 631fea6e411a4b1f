/*
 * Drives the account screen. openAccount stores a user, starts the app and follows the action
 * bar's home button, which leads to GiftCodeActivity or, for a platinum user, PlatilumActivity.
 * The tests cover the profile fields, the local checks and server answers for a gift code, a code
 * redeemed once, and logout. Toasts are read as ShadowToast's latest one, so each check follows
 * right after its action. Server answers arrive later, so those checks use waitUntil.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GiftCodeActivityTest extends StandInTest {

  /** Starts the app with the user stored, as after a login, and presses the action bar's account button. */
  static <T extends Activity> T openAccount(String userId, Class<T> expected) {
    // The stored JSON holds only the id, so the name and storage shown afterwards come from the
    // server for that id.
    new Preferences(RuntimeEnvironment.getApplication()).saveUser("{\"id\":\"" + userId + "\"}");
    MainActivity main = startApp();
    // The expected class lets one helper serve both account screens, and the assert fails if the
    // button routes elsewhere.
    shadowOf(main).clickMenuItem(android.R.id.home);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(expected, next).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void enterCode(GiftCodeActivity gift, String code) {
    ((EditText) gift.findViewById(R.id.dtgiftcode_input)).setText(code);
    gift.findViewById(R.id.btnGifcode_accept_gifcode).performClick();
  }

  @Test
  public void aPlainUserSeesTheProfileAndCodesTheServerDoesNotKnowAreRefused() {
    GiftCodeActivity gift = openAccount("2", GiftCodeActivity.class);
    assertEquals("Trần Thị Lan", text(gift, R.id.gift_userid));
    assertEquals("Dung lượng: 500 MB", text(gift, R.id.tv_max_store));
    assertEquals("Đã dùng: 0 B", text(gift, R.id.tv_stored));
    assertTrue(text(gift, R.id.tv_version_name).startsWith("Version: "));

    // Empty and malformed codes are refused locally with an immediate toast, so no wait is needed.
    enterCode(gift, "");
    assertEquals(gift.getString(R.string.gifcode_not_empty), ShadowToast.getTextOfLatestToast());
    enterCode(gift, "AB-12");
    assertEquals(gift.getString(R.string.gifcode_special), ShadowToast.getTextOfLatestToast());
    // A well-formed code the server does not know is refused only once the answer arrives. The
    // screen stays open and the platinum flag stays off.
    enterCode(gift, "KHONGCO1");
    waitUntil(() -> gift.getString(R.string.gifcode_not_exit).equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(gift.isFinishing());
    assertFalse(AppState.settings.getPlatinum());
  }

  @Test
  public void aRegisteredCodeMakesItsFirstUserPlatinumAndIsThenRunOut() {
    // The code must be registered on the server before it is entered.
    server.addGiftCode("QUATANG1");
    GiftCodeActivity gift = openAccount("1", GiftCodeActivity.class);
    enterCode(gift, "QUATANG1");
    // Success finishes the screen, so finishing is the signal to wait for before reading the
    // toast.
    waitUntil(gift::isFinishing);
    assertEquals(gift.getString(R.string.gifcode_success), ShadowToast.getTextOfLatestToast());
    // Opening the account again for the same user now resolves to PlatilumActivity, which shows
    // the upgrade took effect.
    openAccount("1", PlatilumActivity.class);

    GiftCodeActivity other = openAccount("2", GiftCodeActivity.class);
    // A second user entering the same code gets the run-out answer and stays on the screen.
    enterCode(other, "QUATANG1");
    waitUntil(() -> other.getString(R.string.gifcode_run_out).equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(other.isFinishing());
  }

  @Test
  public void logoutRemovesTheUserAndTheDownloads() throws Exception {
    GiftCodeActivity gift = openAccount("2", GiftCodeActivity.class);
    // The file sits under nsdata, where a downloaded song is kept, so the test can check that
    // logout deletes it.
    File download = new File(Environment.getExternalStorageDirectory(), "nsdata/101.mp3");
    download.getParentFile().mkdirs();
    assertTrue(download.createNewFile());

    // Logout finishes at once, leaves the stored user as an empty string, clears the AppState id
    // to null and removes the nsdata file.
    gift.findViewById(R.id.btnGifcode_logout).performClick();
    assertTrue(gift.isFinishing());
    assertEquals("", new Preferences(gift).getUserInfo());
    assertEquals(null, AppState.settings.getId());
    assertFalse(download.exists());
  }
}
