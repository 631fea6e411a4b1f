/*
 * Appends the selected item's getAlbumNoibat results to a HomeFragment's album list, then
 * refreshes the album adapter so the list redraws.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.utils.AppState;

class AddSongsRunnable implements Runnable {
    final HomeFragment fragment;

    AddSongsRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        try {
            // A null AppState.selectedItem or any other exception here is swallowed by the catch,
            // and the adapter is then not notified.
            this.fragment.albumItems.addAll(AppState.selectedItem.getAlbumNoibat());
            this.fragment.albumAdapter.notifyDataSetChanged();
            return;
        } catch (Exception e) {
        }
    }
}
