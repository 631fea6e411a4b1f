/*
 * Passes a tap on the tag-picking floating button to DiscoverNewFragment.saveAndExit, which saves
 * the chosen tags and goes back.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

class ChooseTagClickListener implements View.OnClickListener {
    final DiscoverNewFragment owner;

    ChooseTagClickListener(DiscoverNewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.saveAndExit();
    }
}
