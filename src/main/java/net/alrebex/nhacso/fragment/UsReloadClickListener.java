/*
 * Handles a tap on UsSongFragment's reload area. It hides the area, then redraws from
 * AppState.favoriteSongs if that list has entries. Otherwise it shows the progress bar and
 * requests page 1 again.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.AppState;

class UsReloadClickListener implements View.OnClickListener {
    final UsSongFragment fragment;

    UsReloadClickListener(UsSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // GONE is View's static constant, reached through the view instance.
        fragment.reloadLayout.setVisibility(fragment.getView().GONE);

        if(AppState.favoriteSongs != null &&  AppState.favoriteSongs.size()!=0){
            fragment.refreshAdapter();
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.loadSongs(1, fragment.songApi, null, fragment.listView);
        }
    }
}
