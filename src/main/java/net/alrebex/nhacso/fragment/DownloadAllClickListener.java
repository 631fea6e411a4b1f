/*
 * Opens SongActions' download menu for all songs of host.playlistDetail, anchored to the clicked
 * view; before the first load finishes playlistDetail is null and the exception is caught.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;

import net.alrebex.nhacso.utils.SongActions;

class DownloadAllClickListener implements android.view.View.OnClickListener
{
    final PlaylistFragment host;

    DownloadAllClickListener(PlaylistFragment host)
    {
        this.host = host;
    }

    public void onClick(View view)
    {
        try
        {
            SongActions.showDownloadMenu(host.hostActivity, view, host.playlistDetail.getSongOfPlaylist(), false, false);
        }
        catch(Exception e) { }
    }
}
