/*
 * Pager adapter whose page count and tab titles come from the constructor, while every page is a
 * new UsSongFragment.
 */
package net.alrebex.nhacso.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.alrebex.nhacso.fragment.UsSongFragment;

public class NewFragmentPagerAdapter extends FragmentStatePagerAdapter {

	int count;
	CharSequence[] titles;

	public NewFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, int numberTab) {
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
		// Position i is ignored, so all pages show the same kind of fragment.
		Fragment fragment = new UsSongFragment();
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// There is no bounds check, so titles must have at least count entries.
		return this.titles[position];
	}
}
