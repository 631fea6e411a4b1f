/*
 * Click handler that empties the search field it was given. Any TextWatcher on that field then
 * sees empty text; SearchTextWatcher, for one, hides its list.
 */
package net.alrebex.nhacso.activity;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final EditText searchField;

    ClearTextClickListener(MainActivity activity, EditText searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public void onClick(View v) {
        searchField.setText("");
    }
}
