/*
 * Click handler for one row of the adapter's first group: it sets ClassifyListFragment's shared
 * title to the entry's value, then opens a ClassifyDetailFragment for the entry's key on the back
 * stack.
 */
package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.ClassifyDetailFragment;
import net.alrebex.nhacso.fragment.ClassifyListFragment;

class FirstGroupClickListener implements View.OnClickListener {
    final GroupedListAdapter adapter;
    private final int position;

    FirstGroupClickListener(GroupedListAdapter groupedListAdapter, int position) {
        this.adapter = groupedListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ClassifyListFragment.currentTitle = adapter.firstGroupItems.get(position).getValue();
        // The key must parse as an int, or parseInt throws after the title has already been
        // changed.
        MainActivity.showFragmentWithBackStack(ClassifyDetailFragment.newInstance(Integer.parseInt(adapter.firstGroupItems.get(position).getKey())));
    }
}
