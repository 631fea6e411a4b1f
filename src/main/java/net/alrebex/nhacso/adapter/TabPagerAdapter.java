/*
 * Pager adapter that maps positions 0, 1 and 2 to song, album and video ranking fragments, each
 * created through its newInstance factory. Tab titles are shown in upper case.
 */
package net.alrebex.nhacso.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.alrebex.nhacso.fragment.RankingAlbumFragment;
import net.alrebex.nhacso.fragment.SongRankingFragment;
import net.alrebex.nhacso.fragment.VideoRankingFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

	int count;
	CharSequence[] titles;

	public TabPagerAdapter(FragmentManager fm, CharSequence[] titles, int numberTab) {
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
		Fragment fragment = null;
		// Any position outside 0 to 2 matches no case and returns null, so count should not exceed
		// 3.
		switch (i) {
		case 0:
			fragment = SongRankingFragment.newInstance();
			break;
		case 1:
			fragment = RankingAlbumFragment.newInstance();
			break;
		case 2:
			fragment = VideoRankingFragment.newInstance();
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title is converted to a String first; for example, "songs" is shown as "SONGS".
		return this.titles[position].toString().toUpperCase();
	}
}
