package net.alrebex.nhacso.adapter;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.fragment.ClassifyDetailFragment;
import net.alrebex.nhacso.fragment.ClassifyListFragment;

/**
 * Click handler for one row of the adapter's second group: it sets ClassifyListFragment's shared
 * title to the entry's value and opens a ClassifyDetailFragment for the entry's key on the back
 * stack.
 */
class SecondGroupClickListener implements View.OnClickListener {
    final GroupedListAdapter adapter;
    private final int position;

    SecondGroupClickListener(GroupedListAdapter groupedListAdapter, int position) {
        this.adapter = groupedListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ClassifyListFragment.currentTitle = adapter.secondGroupItems.get(position).getValue();
        // A key that is not an integer makes parseInt throw after the title is already set.
        MainActivity.showFragmentWithBackStack(ClassifyDetailFragment.newInstance(Integer.parseInt(adapter.secondGroupItems.get(position).getKey())));
    }
}
