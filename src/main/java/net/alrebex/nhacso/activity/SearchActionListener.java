/*
 * Editor action listener for the search field. A search or done action, or an Enter key press,
 * trims the text, hides the keyboard, dismisses the static search dialog and shows
 * SearchResultFragment for the keyword. Blank input is consumed without searching. Every other
 * action returns false and goes to default handling.
 */
package net.alrebex.nhacso.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.alrebex.nhacso.fragment.SearchResultFragment;

class SearchActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;
    private final EditText searchField;

    SearchActionListener(MainActivity activity, EditText searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter counts only on ACTION_DOWN, so the key-up event of the same press fails this check
        // and does not search again.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String keyword = searchField.getText().toString().trim();
            if (keyword.length() == 0) {
                // Returning true on blank text consumes the action, so the default editor handling
                // is skipped and no search starts.
                return true;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            if (MainActivity.searchDialog != null) {
                MainActivity.searchDialog.dismiss();
            }
            // The fragment swap happens after the dialog is dismissed, so the results replace the
            // current content with the dialog already gone.
            MainActivity.replaceFragment(SearchResultFragment.newInstance(keyword));
            return true;
        }
        return false;
    }
}
