/*
 * Hosts the chart screen: a ViewPager with three tabs titled song, album and video, labelled by a
 * SlidingTabLayout. The page to open first comes from the constructor. All setup happens in
 * onViewCreated, which sets the title and menu selection, builds the tabs and links the pager to
 * the tab strip.
 */
package net.alrebex.nhacso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.adapter.TabPagerAdapter;
import net.alrebex.nhacso.slidingtab.SlidingTabLayout;

public class RankingFragment extends Fragment {
  private int startTab = 0;
  /**
   * Static, so other code can reach the current pager adapter; it is replaced each time a view is
   * created.
   */
  public static TabPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  private SlidingTabLayout tabLayout;

  /**
   * Must match the three titles built in onViewCreated.
   */
  int tabCount = 3;

  public static RankingFragment newInstance(int startTab) {
    return new RankingFragment(startTab);
  }

  public RankingFragment() {
  }

  /**
   * Only this constructor sets startTab; the no-argument one leaves it at 0, the first tab.
   */
  public RankingFragment(int startTab) {
    this.startTab = startTab;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ranking_vietnam, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MainActivity.setTitle(getString(R.string.nav_item_chart));
    MainActivity.updateMenuSelection(R.id.lnMenu_Chart);

    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutRankingVietNam);
    // Top padding keeps the content below the toolbar's offset.
    relativeLayout.setPadding(0, MainActivity.toolbarTopOffset, 0,0);

    String[] tabTitles = {getString(R.string.chart_song), getString(R.string.chart_album), getString(R.string.chart_video)};
    // The child fragment manager makes the tab pages nested fragments of this one.
    pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), tabTitles, tabCount);

    viewPager = (ViewPager) getView().findViewById(R.id.viewPagerRanking);
    viewPager.setAdapter(pagerAdapter);
    // The adapter is set first so that this index can be applied to its pages.
    viewPager.setCurrentItem(startTab);

    tabLayout = (SlidingTabLayout) getView().findViewById(R.id.slidingTabLayoutRanking);
    tabLayout.setDistributeEvenly(true);
    tabLayout.setCustomTabColorizer(new RankingTabColorizer(this));
    // Called last, after the pager has its adapter and current item.
    tabLayout.setViewPager(viewPager, getActivity());
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
