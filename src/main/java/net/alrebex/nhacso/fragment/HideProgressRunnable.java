/*
 * A posted task that hides the shared MainActivity action bar, the counterpart of
 * ShowProgressRunnable.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class HideProgressRunnable implements Runnable {
    final MyCloudViewPagerFragment fragment;

    HideProgressRunnable(MyCloudViewPagerFragment viewPagerFragment) {
        this.fragment = viewPagerFragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.hide();
    }
}
