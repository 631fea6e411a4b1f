/*
 * Supplies the tabs of a search results pager. Each page index gets a new fragment built from one
 * slice of a single SearchAllResponse plus the query string. Titles come from a parallel array.
 * The tab count is passed in separately, so it must not exceed the titles array length or
 * getPageTitle throws.
 */
package net.alrebex.nhacso.adapter;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import net.alrebex.nhacso.fragment.PagingController;
import net.alrebex.nhacso.fragment.SearchAlbumFragment;
import net.alrebex.nhacso.fragment.SearchAllFragment;
import net.alrebex.nhacso.fragment.SearchArtistFragment;
import net.alrebex.nhacso.fragment.SearchSongFragment;
import net.alrebex.nhacso.fragment.SearchVideoFragment;
import net.alrebex.nhacso.model.SearchAllResponse;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
	CharSequence Titles[];
	int count;
	SearchAllResponse dataSource;
	String query = "";

	public HomePagerAdapter(FragmentManager fm, CharSequence mTitles[],
			int numbOfTabs, SearchAllResponse dataSource,String query) {
		super(fm);
		this.Titles = mTitles;
		count = numbOfTabs;
		this.dataSource = dataSource;
		this.query = query;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null;
		// Index 0 and any index outside 1 to 5 both get the combined results fragment. Indexes 1
		// to 5 get songs, playlists, albums, videos and artists, in that order.
		switch (position) {
		case 0:
			result = new SearchAllFragment(dataSource);
			break;
		case 1:
			result = new SearchSongFragment(dataSource.getSongs(), query);
			break;
		case 2:
			result = new PagingController(
					dataSource.getPlaylists(), query);
			break;
		case 3:
			result = new SearchAlbumFragment(dataSource.getAlbums(), query);
			break;
		case 4:
			result = new SearchVideoFragment(dataSource.getVideos(), query);
			break;
		case 5:
			result = new SearchArtistFragment(dataSource.getArtists(), query);
			break;
		default:
			result = new SearchAllFragment(dataSource);
			break;
		}
		return result;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Titles[position];
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is dropped here instead of being passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
