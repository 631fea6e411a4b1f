/*
 * Hosts a tabbed pager under a shared header that slides up as the current page scrolls, stopping
 * once it has moved headerMinHeight. Child pages report list and scroll-view movement through
 * HeaderScrollListener callbacks, and only reports from the current page move the header. When the
 * user drags to or selects another page, that page's onHeaderScroll receives the header's visible
 * and full height. Below API 11 the header moves by scrollTo and offset, otherwise by
 * translationY.
 */
package net.alrebex.nhacso.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.slidingtab.HeaderScrollListener;
import net.alrebex.nhacso.slidingtab.SlidingTabLayout;
import net.alrebex.nhacso.utils.AppUtils;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.ScrollViewExt;

public class MyCloudViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener, HeaderScrollListener {

    /**
     * View.setTranslationY exists only from API 11, so this flag picks the scrollTo fallback.
     */
    public static final boolean isPreHoneycomb = (Build.VERSION.SDK_INT < 11);
    public static String TAG = MyCloudViewPagerFragment.class.getName();
    private CloudPagerAdapter cloudPagerAdapter;
    private View cloudHeader;
    private FrameLayout framelayoutCloudCover;
    private int cloudHeaderHeight;
    private int headerMinHeight;
    /**
     * Set to -headerMinHeight, this is the furthest the header may move up.
     */
    private int minHeaderTranslation;
    /**
     * Positive scrollTo amount used before API 11, kept so page changes can report the visible
     * height as height - offset.
     */
    private int offset;
    private ViewPager cloudViewPager;
    private SlidingTabLayout cloudTabSlide;

    public static MyCloudViewPagerFragment newInstance() {
        MyCloudViewPagerFragment fragment = new MyCloudViewPagerFragment();
        return fragment;
    }

    /**
     * Estimates list scroll as rows above the first visible child times its height, plus its part
     * scrolled off the top, plus cloudHeaderHeight once row 0 is gone. With header 200, row 100,
     * first visible 3 and top -40, this gives 200 + 300 + 40 = 540. Rows are assumed equal in
     * height, and an empty list gives 0.
     */
    protected int computeScrollY(AbsListView mListView) {
        int scrollY = 0;
        View firstVisibleChild = mListView.getChildAt(0);
        if (firstVisibleChild != null) {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = firstVisibleChild.getTop();
            if (firstVisiblePosition >= 1) {
                scrollY = cloudHeaderHeight;
            }
            scrollY += (firstVisibleChild.getHeight() * firstVisiblePosition + -top);
        }
        return scrollY;
    }

    @Override
    public void onHeaderScroll(int currentScrollY, int maxScrollY) {
    }

    @Override
    public void onListScroll(AbsListView listView, int scrollY, int firstVisibleItem, int visibleItemCount, int currentFragment) {
        // Only the page on screen moves the header, so offscreen pages the pager keeps alive
        // cannot shift it.
        if (cloudViewPager.getCurrentItem() == currentFragment) {
            int scrollPositionY = computeScrollY(listView);
            if (isPreHoneycomb) {
                // With headerMinHeight 150, a scroll of 540 gives max(-540, -150) = -150, and a
                // scroll of 30 gives -30. The result is negated here because scrollTo moves
                // content the opposite way to a translation.
                offset = -Math.max(-scrollPositionY, minHeaderTranslation);
                cloudHeader.scrollTo(0, offset);
                cloudHeader.postInvalidate();
            } else {
                cloudHeader.setTranslationY(Math.max(-scrollPositionY, minHeaderTranslation));
            }
        }
    }

    @Override
    public void onScrollViewChanged(ScrollViewExt scrollViewExt, int x, int y, int oldX, int oldY, int currentFragment) {
        if (cloudViewPager.getCurrentItem() == currentFragment) {
            int scrollY = scrollViewExt.getScrollY();
            if (isPreHoneycomb) {
                offset = -Math.max(-scrollY, minHeaderTranslation);
                cloudHeader.scrollTo(0, offset);
                cloudHeader.postInvalidate();
            } else {
                cloudHeader.setTranslationY(Math.max(-scrollY, minHeaderTranslation));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.setTitle(getString(R.string.nav_item_cloud));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycloud_viewpager, container, false);
        framelayoutCloudCover = (FrameLayout) view.findViewById(R.id.cloud_cover);
        framelayoutCloudCover.setPadding(0, MainActivity.getStatusBarHeight(getActivity()), 0, 0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int currentScrollY) {
        // Any exception here, such as a cache index out of range, is ignored and no page is told.
        try {
            HeaderScrollListener headerScrollListener;
            int currentFragment;
            // The third argument is the drag's pixel offset, which is above zero only during a
            // drag.
            if (currentScrollY > 0) {
                currentFragment = cloudViewPager.getCurrentItem();
                SparseArrayCompat cacheFragmentArray = cloudPagerAdapter.getFragmentCache();
                // When dragging toward a lower page, that page is position; otherwise the incoming
                // page is position + 1. valueAt reads by storage index, so cache entries must sit
                // in page order.
                if (position < currentFragment) {
                    headerScrollListener = (HeaderScrollListener) cacheFragmentArray.valueAt(position);
                } else {
                    headerScrollListener = (HeaderScrollListener) cacheFragmentArray.valueAt(position + 1);
                }
                if (isPreHoneycomb) {
                    headerScrollListener.onHeaderScroll(cloudHeader.getHeight() - offset, cloudHeader.getHeight());
                    cloudHeader.postInvalidate();
                } else {
                    // With height 400 and translationY -150, the page receives 250 and 400.
                    headerScrollListener.onHeaderScroll((int) (cloudHeader.getHeight() + cloudHeader.getTranslationY()), cloudHeader.getHeight());
                }
            }
            return;
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The selected page gets the same visible and full height as in onPageScrolled.
            HeaderScrollListener headerScrollListener = cloudPagerAdapter.getFragmentCache().valueAt(position);
            if (isPreHoneycomb) {
                headerScrollListener.onHeaderScroll(cloudHeader.getHeight() - offset, cloudHeader.getHeight());
                cloudHeader.postInvalidate();
            } else {
                headerScrollListener.onHeaderScroll((int) (cloudHeader.getHeight() + cloudHeader.getTranslationY()), cloudHeader.getHeight());
                return;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the menu highlight and closes the keyboard each time the fragment returns to
        // the foreground.
        MainActivity.updateMenuSelection(R.id.lnMenu_Cloud);
        AppUtils2.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            MainActivity.updateMenuSelection(R.id.lnMenu_Cloud);
            // Header sizes are read before any listener is attached, since the scroll callbacks
            // use them.
            headerMinHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.min_header_height);
            cloudHeaderHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.header_height);
            minHeaderTranslation = -headerMinHeight;
            cloudHeader = getView().findViewById(R.id.header);
            cloudTabSlide = (SlidingTabLayout) getView().findViewById(R.id.tabs);
            cloudTabSlide.setDistributeEvenly(true);
            cloudTabSlide.setCustomTabColorizer(new IndicatorColorizer(this));
            cloudViewPager = (ViewPager) getView().findViewById(R.id.pager);
            // Keeps up to four pages on each side of the current one attached.
            cloudViewPager.setOffscreenPageLimit(4);
            cloudPagerAdapter = new CloudPagerAdapter(this, getChildFragmentManager());
            cloudPagerAdapter.setScrollListener(this);
            cloudViewPager.setAdapter(cloudPagerAdapter);
            cloudTabSlide.setViewPager(cloudViewPager);
            cloudTabSlide.setOnPageChangeListener(this);
            offset = 0;
            AppUtils.sendScreenView(getActivity().getApplication(), "MyCloudFragment");
            // HideProgressRunnable runs 500 ms later on this thread's looper.
            new Handler().postDelayed(new HideProgressRunnable(this), 500L);
        }
    }
}
