/*
 * Calls HeadsetReceiver.onReceive directly, without registering it, and checks that plug state 1
 * reports "ON", state 0 reports "OFF", and an unrelated screen-on intent reports nothing.
 */
package net.alrebex.nhacso.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetReceiverTest {

  @Test
  public void reportsPlugAndUnplugToItsListener() {
    List<String> states = new ArrayList<>();
    HeadsetReceiver receiver = new HeadsetReceiver();
    // The method reference appends each reported state, keeping the order of the calls.
    receiver.setCallback(states::add);

    receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
    receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
    // This intent is not a headset event, so the list must still have just two entries.
    receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_ON));

    assertEquals(List.of("ON", "OFF"), states);
  }
}
