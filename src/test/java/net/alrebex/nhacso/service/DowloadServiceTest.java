/*
 * Checks that DowloadService listens for ACTION_DOWNLOAD_COMPLETE with exactly one receiver while
 * it runs, and that destroying the service removes it.
 */
package net.alrebex.nhacso.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DowloadServiceTest {

  /**
   * Counts the receivers that the shadow application holds for the download-complete intent.
   */
  private static int completeReceivers() {
    return shadowOf(RuntimeEnvironment.getApplication())
        .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
  }

  @Test
  public void listensForCompletedDownloadsOnceWhileItRuns() {
    ServiceController<DowloadService> service = Robolectric.buildService(DowloadService.class).create();
    // Two start commands, with start ids 1 and 2, must still leave just one receiver, so a
    // repeated start adds none.
    service.startCommand(0, 1).startCommand(0, 2);
    assertEquals(1, completeReceivers());
    // Destroying the service must unregister its receiver, leaving a count of zero.
    service.destroy();
    assertEquals(0, completeReceivers());
  }
}
