package net.alrebex.nhacso.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.alrebex.nhacso.fragment.ArtistAlbumsFragment;
import net.alrebex.nhacso.fragment.ArtistInfoFragment;
import net.alrebex.nhacso.fragment.ArtistSongsFragment;
import net.alrebex.nhacso.fragment.ArtistVideosFragment;
import net.alrebex.nhacso.model.ArtistDetailResponse;

public class HomePagerAdapter2 extends FragmentStatePagerAdapter {
	CharSequence titles[]; // This will Store the Titles of the Tabs which are
							// Going to be passed when HomePagerAdapter2 is
							// created
	int count; // Store the number of tabs, this will also be passed when the
				// Adapter is created
	ArtistDetailResponse tabProvider;

	public HomePagerAdapter2(FragmentManager fm, CharSequence titles[],
			int count, ArtistDetailResponse tabProvider) {
		super(fm);
		this.titles = titles;
		this.count = count;
		this.tabProvider = tabProvider;

	}

	@Override
	public Fragment getItem(int position) {

		if (position == 0) {
			return tabProvider != null ? new ArtistInfoFragment(tabProvider.getInfoArtist(),
					tabProvider.getSameArtist()) : new ArtistInfoFragment();

		} else if (position == 1) {
			return tabProvider != null ? new ArtistSongsFragment(tabProvider.getSongOfArtist())
					: new ArtistSongsFragment();

		} else if (position == 2) {
			return tabProvider != null ? new ArtistAlbumsFragment(tabProvider.getAlbumOfArtist())
					: new ArtistAlbumsFragment();

		} else {
			return tabProvider != null ? new ArtistVideosFragment(tabProvider.getVideoOfArtist())
					: new ArtistVideosFragment();

		}

	}

	// This method return the titles for the Tabs in the Tab Strip

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	// This method return the Number of tabs for the tabs Strip

	@Override
	public int getCount() {
		return count;
	}

}
