package net.alrebex.nhacso.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.model.Voucher;

import org.junit.Test;

public class AccountApiTest extends StandInTest {

  @Test
  public void loginTradesCodeForTokenForTheUserAndAWrongPasswordGivesNull() throws Exception {
    UserAccountApi api = new UserAccountApi();
    api.login("demo", "demo123", null);
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    assertEquals("1", ((Voucher) answer.obj).getId());

    UserAccountApi wrong = new UserAccountApi();
    wrong.login("demo", "sai", null);
    Answer none = new Answer();
    wrong.handler = none;
    waitUntil(() -> none.arrived);
    assertNull(none.obj);
  }

  @Test
  public void facebookSignInMakesTheUserFromItsProfile() throws Exception {
    UserAccountApi api = new UserAccountApi();
    api.registerUser("fb77", "minh@example.com", "Minh", "Lê", "male", null);
    Answer answer = new Answer();
    api.handler = answer;
    waitUntil(() -> answer.arrived);
    assertEquals("Minh Lê", ((Voucher) answer.obj).getName());
  }
}
