/*
 * Refreshes the banner title and type labels from the TV-show category at the pager's current
 * position whenever a page scroll settles.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.view.ViewPager;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoMainFragment fragment;

    BannerPageChangeListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 0 is ViewPager's idle state, so the labels change once after a swipe settles
        // rather than on every drag step. The size check skips an empty category list.
        if (i == 0 && AppState.userInfo != null && AppState.userInfo.getCategoryTvShow() != null && AppState.userInfo.getCategoryTvShow().size() > 0) {
            try {
                fragment.tvBannerTitle.setText(AppState.userInfo.getCategoryTvShow().get(fragment.bannerPager.getCurrentItem()).getName());
                // The type label is the category's type, then a space, then the highlight string
                // resource.
                fragment.tvBannerType.setText((new StringBuilder())
                        .append(AppState.userInfo.getCategoryTvShow().get(fragment.bannerPager.getCurrentItem()).getType())
                        .append(" ").append(fragment.getString(R.string.highlight)).toString());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
