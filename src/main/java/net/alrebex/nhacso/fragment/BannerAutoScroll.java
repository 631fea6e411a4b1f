/*
 * Advances the fragment's banner pager one page each time it runs, then reposts
 * fragment.bannerTask five seconds later. The cycle keeps going until bannerPaused is set.
 */
package net.alrebex.nhacso.fragment;

class BannerAutoScroll implements Runnable {
    final VideoMainFragment fragment;
    private final int pageCount;

    BannerAutoScroll(VideoMainFragment fragment, int i) {
        this.fragment = fragment;
        pageCount = i;
    }

    @Override
    public void run() {
        // When paused, nothing is reposted and the cycle ends. Restarting needs a fresh post, as
        // BannerTouchListener makes on ACTION_UP.
        if (!fragment.bannerPaused) {
            if (fragment.bannerPager != null) {
                // wrap around to the first page after the last one
                if (fragment.bannerPager.getCurrentItem() == -1 + pageCount) {
                    // Jumps without animation: with pageCount 4, page 3 goes back to 0, while
                    // other pages animate forward by one.
                    fragment.bannerPager.setCurrentItem(0);
                } else {
                    fragment.bannerPager.setCurrentItem(1 + fragment.bannerPager.getCurrentItem(), true);
                }
            }
            fragment.bannerHandler.postDelayed(fragment.bannerTask, 5000L);
        }
        return;
    }
}
