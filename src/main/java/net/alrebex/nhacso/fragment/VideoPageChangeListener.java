/*
 * Updates the highlight video title and singer labels from AppState.userInfo.getVideoHighlight()
 * for the pager's current item whenever a scroll settles.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.view.ViewPager;

import net.alrebex.nhacso.utils.AppState;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoMainFragment fragment;

    VideoPageChangeListener(VideoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 0 is ViewPager's idle state, so the labels change once per settled page. An empty
        // highlight list skips the update.
        if (i == 0 && AppState.userInfo != null && AppState.userInfo.getVideoHighlight() != null && AppState.userInfo.getVideoHighlight().size() > 0) {
            try {
                fragment.tvVideoTitle.setText(AppState.userInfo.getVideoHighlight().get(fragment.videoPager.getCurrentItem()).getName());
                // The second label shows singer names, not a type as the banner listener does.
                fragment.tvVideoType.setText(AppState.userInfo.getVideoHighlight().get(fragment.videoPager.getCurrentItem()).getSingerNames());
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
