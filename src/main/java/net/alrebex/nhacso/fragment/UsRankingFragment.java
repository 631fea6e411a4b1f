/*
 * Hosts the chart screen. Once its view exists, it sets the main title and menu selection. It then
 * fills a ViewPager with a NewFragmentPagerAdapter built on the child fragment manager, using one
 * title and a page count of 1.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.NewFragmentPagerAdapter;

public class UsRankingFragment extends Fragment{

	ViewPager viewPager;
	NewFragmentPagerAdapter pagerAdapter;

    /**
     * Tab titles passed to the pager adapter; the number of titles matches pageCount.
     */
    CharSequence titles[] = {"Bài hát"};
    int pageCount = 1;

	public static UsRankingFragment newInstance() {
		return new UsRankingFragment();
	}
	
	public UsRankingFragment() {
	}

	@Override
    public void onAttach(Activity a) {
        super.onAttach(a);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_ranking_us, container, false);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.setTitle(getString(R.string.nav_item_chart));
        MainActivity.updateMenuSelection(R.id.lnMenu_Chart);

        // The child fragment manager makes the pager's pages nested fragments owned by this
        // fragment.
        pagerAdapter = new NewFragmentPagerAdapter(getChildFragmentManager(), titles, pageCount);

        // getView is usable here because onCreateView has already returned.
        viewPager = (ViewPager) getView().findViewById(R.id.viewPagerRanking);
        viewPager.setAdapter(pagerAdapter);

	}
}
