/*
 * Colors the sliding tab indicator with the same red color resource for every tab position.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.slidingtab.TabColorizer;

class IndicatorColorizer implements TabColorizer {
    final MyCloudViewPagerFragment fragment;

    IndicatorColorizer(MyCloudViewPagerFragment viewPagerFragment) {
        this.fragment = viewPagerFragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        // Needs the fragment attached to its activity, because Fragment.getResources throws
        // otherwise.
        return this.fragment.getResources().getColor(R.color.title_red_ed1b34);
    }
}
