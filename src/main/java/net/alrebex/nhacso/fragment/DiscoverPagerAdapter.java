/*
 * Supplies DiscoverNewFragment's tag pages to its ViewPager: the page count comes from the owner's
 * pageCount, and each position builds a fragment around one of the owner's three tag lists.
 * Position 0 uses TagSelectionFragment, position 1 SlideTagFragment and position 2
 * SlideTagPickerFragment, and any other position falls back to the first page. getCount reads
 * pageCount live, so distributeTags must set it before the adapter is attached.
 */
package net.alrebex.nhacso.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class DiscoverPagerAdapter extends FragmentStatePagerAdapter
{
	final DiscoverNewFragment owner;

	public DiscoverPagerAdapter(DiscoverNewFragment fragment, FragmentManager fm) {
		super(fm);
		this.owner = fragment;
	}
	
	@Override
	public Parcelable saveState() {
		return super.saveState();
	}
	
	@Override
	public void finishUpdate(ViewGroup arg0) {
		super.finishUpdate(arg0);
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
            case 0:
                fragment = TagSelectionFragment.newInstance(owner.firstTags);
                break;
            case 1:
                fragment = SlideTagFragment.newInstance(owner.secondTags);
                break;
            case 2:
                fragment = SlideTagPickerFragment.newInstance(owner.thirdTags);
                break;
            default:
                fragment = TagSelectionFragment.newInstance(owner.firstTags);
                break;
		}
        return fragment;
	}

	@Override
	public int getCount() {
		return owner.pageCount;
	}

}
