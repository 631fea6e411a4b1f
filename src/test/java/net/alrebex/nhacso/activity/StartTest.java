package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.alrebex.nhacso.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends StandInTest {

  @Test
  public void splashLoadsTheHomeDataThenOpensMainActivity() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    waitUntil(() -> shadowOf(splash.get()).getNextStartedActivity() != null || splash.get().isFinishing());
    Intent next = shadowOf(splash.get()).peekNextStartedActivity();
    System.out.println("next: " + next);
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
    waitUntil(() -> false);
  }
}
