/*
 * Supplies the pages of the tag pager: positions 0, 1 and 2 get the first, second and third genre
 * groups, each through its own tag fragment type, and every page is also given the playlist's
 * current tags.
 */
package net.alrebex.nhacso.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class PlaylistPagerAdapter extends FragmentStatePagerAdapter {
    final CreatePlaylistFragment fragment;

    public PlaylistPagerAdapter(CreatePlaylistFragment fragment,FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = TagFilterFragment.newInstance(this.fragment.firstGroup, this.fragment.playlistInfo.getInfoPlaylist().getTags());
                break;
            case 1:
                fragment = TagFilterGridFragment.newInstance(this.fragment.secondGroup, this.fragment.playlistInfo.getInfoPlaylist().getTags());
                break;
            case 2:
                fragment = TagFilterListFragment.newInstance(this.fragment.thirdGroup, this.fragment.playlistInfo.getInfoPlaylist().getTags());
                break;
            default:
                fragment = TagFilterFragment.newInstance(this.fragment.firstGroup, this.fragment.playlistInfo.getInfoPlaylist().getTags());
                break;
        }
        return fragment;
    }

    /**
     * finishUpdate and saveState only hand off to the superclass.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    /**
     * Reads pageCount each time it is called, so distributePages must run before this adapter is
     * set; positions past pageCount - 1 are never requested.
     */
    @Override
    public int getCount() {
        return this.fragment.pageCount;
    }
}
