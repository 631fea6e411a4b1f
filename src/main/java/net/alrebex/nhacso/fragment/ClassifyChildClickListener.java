/*
 * Opens a category detail screen when a child row of the browse list is tapped.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import net.alrebex.nhacso.activity.MainActivity;

class ClassifyChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final ClassifyListFragment classifyFragment;
	
	ClassifyChildClickListener(ClassifyListFragment fragment) {
		super();
		classifyFragment = fragment;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Only childPosition indexes ClassifyListFragment.genreItems; groupPosition is not read.
		// The key is the number string built in setupList, so position 7 parses to 9.
		MainActivity.setTitle(ClassifyListFragment.genreItems
				.get(childPosition).getValue());
		MainActivity.showFragmentWithBackStack(ClassifyDetailFragment
				.newInstance(Integer
						.parseInt(ClassifyListFragment.genreItems.get(
								childPosition).getKey())));
		// Returning false reports the click as not consumed.
		return false;
	}
}
