/*
 * Keeps HomeFragment's promotion title and type labels in step with its banner pager. Whenever a
 * swipe comes to rest, it reloads both labels from the selected item's promotion data.
 */
package net.alrebex.nhacso.fragment;

import android.support.v4.view.ViewPager;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.utils.AppState;

class TitleUpdatePageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    TitleUpdatePageListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. The null and size checks skip the update until
        // promotion data is loaded.
        if ((state == 0) && (AppState.selectedItem != null) && (AppState.selectedItem.getDataPromotion() != null) && (AppState.selectedItem.getDataPromotion().size() > 0)) {
            try {
                this.fragment.promotionTitle.setText(AppState.selectedItem.getDataPromotion().get(this.fragment.bannerPager.getCurrentItem()).getName());
                this.fragment.promotionType.setText(AppState.selectedItem.getDataPromotion().get(this.fragment.bannerPager.getCurrentItem()).getObjectType() + " " + this.fragment.getActivity().getString(R.string.highlight));
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
