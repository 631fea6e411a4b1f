/*
 * Handles a tap on the "all" title in DiscoverNewFragment: it appends the AppState.storageLimit
 * marker to the selected tags, saves them, marks the title selected and goes back.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class AllDiscoverClickListener implements View.OnClickListener {
    final DiscoverNewFragment owner;

    AllDiscoverClickListener(DiscoverNewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.selectedTags.put(AppState.storageLimit);
        owner.store.writeJson(owner.selectedTags.toString());
        DiscoverNewFragment.titleView.setSelected(true);
        // Clearing the cache makes DiscoverHighlightFragment load again on return, because it only
        // reuses a non-empty chartSongs list.
        AppState.chartSongs = null;
        owner.getActivity().onBackPressed();
    }
}
