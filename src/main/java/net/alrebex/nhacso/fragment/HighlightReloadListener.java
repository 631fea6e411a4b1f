/*
 * Handles a tap on the reload area of DiscoverHighlightFragment by hiding it and repeating the
 * fragment's first load: cached playlists are shown again, and otherwise the page counter and
 * chartSongs are reset and page 1 is requested the same way setupViews does it.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Playlist;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class HighlightReloadListener implements View.OnClickListener {
    final DiscoverHighlightFragment owner;

    HighlightReloadListener(DiscoverHighlightFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.reloadLayout.setVisibility(View.GONE);

            if (AppState.chartSongs != null && AppState.chartSongs.size() != 0) {
                owner.showAdapter();
            } else {
                DiscoverHighlightFragment.page = 1;
                AppState.chartSongs = new ArrayList<Playlist>();
                owner.controller.show();
                try {
                    // Same choice as setupViews: highlights when the first saved tag equals
                    // AppState.storageLimit, and tag-based discovery otherwise.
                    if (owner.tags != null && owner.tags.get(0) != null && owner.tags.get(0).toString().equalsIgnoreCase(AppState.storageLimit))
                        owner.loadHighlight(null);
                    else
                        owner.loadDiscover();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }catch(NullPointerException e){
            return;
        }catch (Exception e){
            return;
        }
    }
}
