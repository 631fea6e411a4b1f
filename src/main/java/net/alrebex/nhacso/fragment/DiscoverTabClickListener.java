/*
 * Handles the floating button on DiscoverHighlightFragment by opening a new DiscoverNewFragment on
 * the back stack, so going back returns to the highlight grid.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.activity.MainActivity;

class DiscoverTabClickListener implements View.OnClickListener {
    final DiscoverHighlightFragment owner;

    DiscoverTabClickListener(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showFragmentWithBackStack(DiscoverNewFragment.newInstance());
    }
}
