/*
 * Supplies the four pages of a tabbed pager, where each position maps to a tab title and to a
 * newly built fragment. Every fragment it builds is stored by position in a cache the host can
 * read. It also receives the shared header scroll listener if one has been set. The listener is
 * handed to fragments only as they are built, so setScrollListener must be called before the pager
 * first asks for pages.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import net.alrebex.nhacso.slidingtab.HeaderScrollListener;

public class CloudPagerAdapter extends FragmentStatePagerAdapter {

    final MyCloudViewPagerFragment fragment;
    /**
     * Page count and titles both come from this array, so adding a page means adding a title here
     * and a case in getItem.
     */
    private final String[] titles = {"BÀI HÁT", "PLAYLIST", "CA SỸ", "THÍCH"};
    /**
     * Keyed by page position; a rebuilt page overwrites the older entry, so each key points at the
     * most recently built fragment.
     */
    private SparseArrayCompat<HeaderScrollListener> fragmentCache = new SparseArrayCompat();
    /**
     * Null until set; fragments built while it is null get no listener.
     */
    private HeaderScrollListener scrollListener;

    public CloudPagerAdapter(MyCloudViewPagerFragment viewPagerFragment, FragmentManager fmanager) {
        super(fmanager);
        this.fragment = viewPagerFragment;
    }

    public SparseArrayCompat<HeaderScrollListener> getFragmentCache() {
        return this.fragmentCache;
    }

    public void setScrollListener(HeaderScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    /**
     * FragmentStatePagerAdapter calls this only when it holds no live fragment for a position, so
     * a page destroyed off screen is rebuilt here as a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        Object item;
        switch (position) {
            // Any position other than 0 to 3 falls back to a song page, the same as position 0.
            default:
                CloudSongFragment defaultFragment = CloudSongFragment.newInstance(position);
                this.fragmentCache.put(position, defaultFragment);
                item = defaultFragment;
                if (this.scrollListener != null) {
                    defaultFragment.setScrollListener(this.scrollListener);
                    item = defaultFragment;
                }
                break;
            case 0:
                CloudSongFragment songFragment = CloudSongFragment.newInstance(position);
                this.fragmentCache.put(position, songFragment);
                item = songFragment;
                if (this.scrollListener != null) {
                    songFragment.setScrollListener(this.scrollListener);
                    item = songFragment;
                }
                break;
            case 1:
                MyCloudPlaylistFragment playlistFragment = MyCloudPlaylistFragment.newInstance(position);
                this.fragmentCache.put(position, playlistFragment);
                item = playlistFragment;
                if (this.scrollListener != null) {
                    playlistFragment.setScrollListener(this.scrollListener);
                    item = playlistFragment;
                }
                break;
            case 2:
                MyCloudSingerFragment myCloudSingerFragment = MyCloudSingerFragment.newInstance(position);
                this.fragmentCache.put(position, myCloudSingerFragment);
                item = myCloudSingerFragment;
                if (this.scrollListener != null) {
                    myCloudSingerFragment.setScrollListener(this.scrollListener);
                    item = myCloudSingerFragment;
                }
                break;
            case 3:
                MyCloudLikeFragment myCloudLikeFragment = MyCloudLikeFragment.newInstance(position);
                this.fragmentCache.put(position, myCloudLikeFragment);
                item = myCloudLikeFragment;
                if (this.scrollListener != null) {
                    myCloudLikeFragment.setScrollListener(this.scrollListener);
                    item = myCloudLikeFragment;
                }
                break;
        }
        return (Fragment) item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }
}
