/*
 * Checks that a keyword of only spaces in the search dialog hides the suggestion list. Pressing
 * the keyboard's search action must keep the dialog open and leave the home screen shown. The
 * dialog is reached through the static MainActivity.searchDialog after the search menu item is
 * clicked.
 */
package net.alrebex.nhacso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.StandInTest;
import net.alrebex.nhacso.fragment.HomeFragment;

import org.junit.Test;

public class SearchActionListenerTest extends StandInTest {

  @Test
  public void aBlankKeywordShowsNoSuggestionsAndSubmitsNothing() {
    MainActivity main = startApp();
    shadowOf(main).clickMenuItem(R.id.action_search);
    EditText field = (EditText) MainActivity.searchDialog.findViewById(R.id.edt_tool_search);
    field.setText("   ");
    // Spaces alone count as blank, and the list is already GONE right after setText, without
    // waiting.
    assertEquals(View.GONE, MainActivity.searchDialog.findViewById(R.id.list_search).getVisibility());
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(MainActivity.searchDialog.isShowing());
    assertTrue(shownFragment(main) instanceof HomeFragment);
  }
}
