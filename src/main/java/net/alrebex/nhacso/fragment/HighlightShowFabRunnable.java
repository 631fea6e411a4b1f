/*
 * Posted with a 500 ms delay by DiscoverHighlightFragment.setupViews to show the main activity's
 * static action bar.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.activity.MainActivity;

class HighlightShowFabRunnable implements Runnable {
    final DiscoverHighlightFragment owner;

    HighlightShowFabRunnable(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        MainActivity.actionBar.show();
    }
}
