/*
 * Checks the splash path. Online, startApp ends on HomeFragment, and offline the splash shows the
 * offline-mode toast and MainActivity opens on My Cloud. When the server reports a newer version,
 * the splash shows an update dialog whose buttons open a web link and a market link, and
 * cancelling it finishes the splash. Robolectric only records activities the splash starts, so the
 * next one is built from the recorded intent.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.fragment.HomeFragment;
import net.alrebex.nhacso.fragment.MyCloudViewPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends StandInTest {

  @Test
  public void splashLoadsTheHomeDataThenOpensMainActivityOnHome() {
    MainActivity main = startApp();
    assertTrue(shownFragment(main) instanceof HomeFragment);
  }

  @Test
  public void offlineTheSplashSaysSoAndMainActivityOpensOnMyCloud() {
    goOffline();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash decides where to go after asynchronous checks, so the test waits for a recorded
    // start.
    waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_mode), ShadowToast.getTextOfLatestToast());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    assertTrue(shownFragment(main) instanceof MyCloudViewPagerFragment);
  }

  @Test
  public void aNewerVersionOnTheServerShowsTheUpdateDialogWithItsLinks() throws Exception {
    String name = RuntimeEnvironment.getApplication().getPackageName();
    PackageInfo installed = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(name, 0);
    // Reinstalling with versionCode 0 makes the installed version lower than the one the server
    // reports, and that difference is what shows the dialog.
    installed.versionCode = 0;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    waitUntil(() -> ShadowDialog.getLatestDialog() != null);
    Dialog update = ShadowDialog.getLatestDialog();

    update.findViewById(R.id.btn_update_link).performClick();
    Intent link = shadowOf(splash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertTrue(link.getDataString().startsWith("https://"));
    update.findViewById(R.id.btn_update_store).performClick();
    // The store button opens a market-scheme URI, while the other button opens an https web link.
    assertEquals("market", shadowOf(splash).getNextStartedActivity().getData().getScheme());

    update.cancel();
    // Cancelling only queues the dialog's cancel handling, so the looper is idled before checking
    // that the splash finishes.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(splash.isFinishing());
  }
}
