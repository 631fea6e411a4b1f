/*
 * Supplies the three pages of a player pager: lyrics for the track at MusicService.currentIndex, a
 * player info page and a song list page. When building a page throws, it returns an empty Fragment
 * and calls back on the activity.
 */
package net.alrebex.nhacso.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.alrebex.nhacso.fragment.LyricFragment;
import net.alrebex.nhacso.fragment.PlayerInfoFragment;
import net.alrebex.nhacso.fragment.PlayerSongFragment;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;

public class PlayerPagerAdapter extends FragmentStatePagerAdapter {
	private Activity activity = null;
	private ArrayList<Track> songs;

	public PlayerPagerAdapter(Activity context,
			FragmentManager fragmentManager, ArrayList<Track> songs) {
		super(fragmentManager);
		this.songs = songs;
		activity = context;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment mFragment = null;
		try {
			switch (index) {
			case 0:
				// Throws when songs is null or currentIndex is out of range, and that lands in the
				// catch below.
				mFragment = new LyricFragment(songs.get(MusicService.currentIndex)
						.getId());
				break;
			case 1:
				mFragment = new PlayerInfoFragment();
				break;
			case 2:
				mFragment = new PlayerSongFragment(songs);
				break;
			// Any index other than 0, 1 or 2 also gets the lyrics page.
			default:
				mFragment = new LyricFragment(songs.get(MusicService.currentIndex)
						.getId());
			}
		} catch (Exception e) {
			// getItem must still return a fragment, so an empty one is returned while
			// onBackPressed leaves the screen.
			mFragment = new Fragment();
			activity.onBackPressed();
		}
		return mFragment;
	}

	@Override
	public int getCount() {
		// The page count is fixed at three, whatever the size of the song list.
		return 3;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
