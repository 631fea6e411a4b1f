/*
 * Supplies the tag pages for the builder's pager, building each page fragment from one of three
 * genre lists held on the builder. The page count and the lists are read from the builder on each
 * call, so setupPages must have filled them before the adapter is attached.
 */
package net.alrebex.nhacso.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class PlaylistPagerAdapter2 extends FragmentStatePagerAdapter {

    final PlaylistBuilder fragment;

    public PlaylistPagerAdapter2(PlaylistBuilder playlistBuilder, FragmentManager fm) {
        super(fm);
        fragment = playlistBuilder;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TagFilterFragment.newInstance(this.fragment.genreArrayListFirstPage, null);
            case 1:
                return TagFilterGridFragment.newInstance(this.fragment.genreArrayListSecondPage, null);
            case 2:
                return TagFilterListFragment.newInstance(this.fragment.genreArrayListThirdPage, null);
            // Any position past 2 falls back to the first page's fragment and list.
            default:
                return TagFilterFragment.newInstance(this.fragment.genreArrayListFirstPage, null);
        }
    }

    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    public int getCount() {
        return this.fragment.pageCount;
    }

    public Parcelable saveState() {
        return super.saveState();
    }
}
