/*
 * Appends the selected item's getPlaylistNoibat results to a HomeFragment's playlist list, then
 * refreshes the playlist adapter so the list redraws.
 */
package net.alrebex.nhacso.fragment;

import net.alrebex.nhacso.utils.AppState;

class AddPlaylistsRunnable implements Runnable {
    final HomeFragment fragment;

    AddPlaylistsRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        try {
            // A null AppState.selectedItem or any other exception here is swallowed by the catch,
            // and the adapter is then not notified.
            this.fragment.playlistItems.addAll(AppState.selectedItem.getPlaylistNoibat());
            this.fragment.playlistAdapter.notifyDataSetChanged();
            return;
        } catch (Exception e) {
        }
    }
}
