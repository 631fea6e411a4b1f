/*
 * Stand-in for the device that hosts the app: starts the API stand-in on the port that the app's base-address
 * setting names by default, then the launcher, SplashActivity, under Robolectric, and reports the screen that
 * MainActivity reached and the texts it shows. Run by build/start.sh.
 */
package net.alrebex.nhacso.stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

  @Test
  public void start() {
    ApiStubServer server = ApiStubServer.start(ApiStubServer.DEFAULT_PORT);
    try {
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      StandInTest.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
      Intent next = shadowOf(splash).getNextStartedActivity();
      MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
      StandInTest.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) != null);
      shadowOf(Looper.getMainLooper()).idle();
      Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
      System.out.println("Reached " + main.getClass().getSimpleName() + " showing " + shown.getClass().getSimpleName());
      printTexts(main.getWindow().getDecorView());
    } finally {
      server.stop();
    }
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
