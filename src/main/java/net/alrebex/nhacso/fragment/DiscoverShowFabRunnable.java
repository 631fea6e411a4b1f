/*
 * Posted with a 500 ms delay by DiscoverNewFragment.setupViews to show the main activity's static
 * action bar.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class DiscoverShowFabRunnable implements Runnable {
    final DiscoverNewFragment owner;

    DiscoverShowFabRunnable(DiscoverNewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
