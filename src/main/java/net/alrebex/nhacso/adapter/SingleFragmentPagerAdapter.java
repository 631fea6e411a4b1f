/*
 * Pager adapter with a caller-supplied page count and titles, where every page at any position is
 * a new KoSongFragment from its factory method.
 */
package net.alrebex.nhacso.adapter;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.alrebex.nhacso.fragment.KoSongFragment;

public class SingleFragmentPagerAdapter extends FragmentStatePagerAdapter {

	int count;
	CharSequence[] titles;

	public SingleFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, int numberTab) {
		super(fm);
		this.titles = titles;
		this.count = numberTab;

	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = KoSongFragment.newInstance();
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed directly, so the array needs at least count entries.
		return this.titles[position];
	}

	/**
	 * Null observers stop here and never reach the base adapter's unregister logic.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
