/*
 * Checks the platinum account screen. After the server marks user 1 as platinum, openAccount lands
 * on PlatilumActivity, which shows the user's name, expiry date and storage used. Logout finishes
 * the screen, empties the stored user and deletes downloaded files under nsdata.
 */
package net.alrebex.nhacso.activity;

import static net.alrebex.nhacso.activity.GiftCodeActivityTest.openAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.helper.Preferences;

import org.junit.Test;

public class PlatilumActivityTest extends StandInTest {

  @Test
  public void aPlatinumUserSeesTheExpiryAndStorageThenLogsOut() throws Exception {
    // This must be set before openAccount, because the account button chooses the screen from the
    // user's platinum state.
    server.setPlatinum("1");
    PlatilumActivity platinum = openAccount("1", PlatilumActivity.class);
    assertEquals("Nguyễn Văn An", ((TextView) platinum.findViewById(R.id.gift_userid)).getText().toString());
    assertEquals("Ngày hết hạn: 31/12/2016", ((TextView) platinum.findViewById(R.id.tv_date_finish)).getText().toString());
    assertEquals("Đã dùng: 9 MB", ((TextView) platinum.findViewById(R.id.tv_stored)).getText().toString());

    // The file is created after the screen opens, so only logout can have removed it.
    File download = new File(Environment.getExternalStorageDirectory(), "nsdata/101.mp3");
    download.getParentFile().mkdirs();
    assertTrue(download.createNewFile());
    platinum.findViewById(R.id.btnGifcode_logout).performClick();
    assertTrue(platinum.isFinishing());
    assertEquals("", new Preferences(platinum).getUserInfo());
    assertFalse(download.exists());
  }
}
