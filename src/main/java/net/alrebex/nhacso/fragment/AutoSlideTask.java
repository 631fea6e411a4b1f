/*
 * Auto-advances the home banner pager, wrapping from the last page (pageCount - 1) back to page 0.
 */
package net.alrebex.nhacso.fragment;

class AutoSlideTask implements Runnable {
    final HomeFragment home;
    private final int pageCount;

    AutoSlideTask(HomeFragment homeFragment, int pageCount) {
        super();
        this.home = homeFragment;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {

        if (!home.userTouching) {
            if (home.bannerPager != null) {

                if (home.bannerPager.getCurrentItem() == pageCount - 1) {
                    home.bannerPager.setCurrentItem(0);
                } else {
                    home.bannerPager.setCurrentItem(home.bannerPager.getCurrentItem() + 1, true);
                }
            }

            // Reposts the fragment's current task field, not this object, so a replacement from
            // setupAutoSlide takes over; a touched tick reposts nothing.
            home.slideHandler.postDelayed(home.autoSlideTask, 5000);
        }
    }
}
