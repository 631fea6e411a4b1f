package net.alrebex.nhacso;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import net.alrebex.nhacso.api.ApiEndpoints;
import net.alrebex.nhacso.stub.ApiStubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests that run the app against the API stand-in, started on a free port for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

  protected static ApiStubServer server;

  @BeforeClass
  public static void startServer() {
    server = ApiStubServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void pointAppAtServer() {
    ApiEndpoints.baseUrl = server.getBaseUrl();
  }

  /** Runs the main looper until the condition holds: Volley answers on other threads and posts back to it. */
  public static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for the app");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
