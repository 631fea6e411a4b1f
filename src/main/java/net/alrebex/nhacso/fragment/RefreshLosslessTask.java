/*
 * Appends the selected item's lossless albums to the fragment's lossless list and notifies its
 * adapter; items are added rather than replaced, so repeated runs grow the list.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.utils.AppState;

class RefreshLosslessTask implements Runnable {
    final HomeFragment home;

    RefreshLosslessTask(HomeFragment homeFragment) {
        super();
        this.home = homeFragment;
    }

    @Override
    public void run() {

        try {
            home.losslessItems.addAll(AppState.selectedItem.getAlbumLossless());
            home.losslessAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

}
