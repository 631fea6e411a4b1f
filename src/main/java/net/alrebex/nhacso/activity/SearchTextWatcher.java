/*
 * Text watcher that links the search field to the suggestion list. Each change with non-blank text
 * shows the list and filters the adapter on the trimmed text, and blank text hides the list. Only
 * onTextChanged acts; the other two callbacks are empty.
 */
package net.alrebex.nhacso.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import net.alrebex.nhacso.adapter.SearchAdapter;

class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;
    private final ListView suggestionList;
    private final SearchAdapter searchAdapter;

    SearchTextWatcher(MainActivity activity, ListView suggestionList, SearchAdapter searchAdapter) {
        this.activity = activity;
        this.suggestionList = suggestionList;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as blank. For example, "  " hides the list and runs no
        // filter.
        if (s.toString().trim().length() > 0) {
            suggestionList.setVisibility(View.VISIBLE);
            // getFilter returns a new SearchFilter on each call, so every keystroke filters
            // through a fresh filter object.
            searchAdapter.getFilter().filter(s.toString().trim());
        } else {
            suggestionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
