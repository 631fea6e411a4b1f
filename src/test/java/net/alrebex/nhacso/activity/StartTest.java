package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertTrue;

import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.fragment.HomeFragment;

import org.junit.Test;

public class StartTest extends StandInTest {

  @Test
  public void splashLoadsTheHomeDataThenOpensMainActivityOnHome() {
    MainActivity main = startApp();
    assertTrue(shownFragment(main) instanceof HomeFragment);
  }
}
