/*
 * Requests the next playlist page when the list is scrolled to its end. SongActions.isLoading acts
 * as a guard, so the request fires once until the reply handler deals with it.
 */
package net.alrebex.nhacso.utils;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Infinite scroll listener for playlist browsing. Loads next page when reaching bottom.
 */
final class EndlessScrollListener
    implements AbsListView.OnScrollListener
{
    private final Activity activity;

    EndlessScrollListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // For example, a first visible item of 10 with 10 visible out of 20 total reaches the end.
        // isLoading is set even when no adapter exists, so no later scroll loads until it is
        // cleared.
        if ((!SongActions.isLoading) && (firstVisibleItem + visibleItemCount >= totalItemCount))
        {
            SongActions.isLoading = true;
            if (SongActions.playlistAdapter != null) {
                SongActions.loadPlaylists(AppState.settings.getId(), this.activity);
                SongActions.playlistListView.addFooterView(SongActions.footerView);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
    }
}
