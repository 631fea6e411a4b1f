/*
 * Handles the fragment's update broadcast. It redraws the list, then may scroll to
 * MusicService.currentIndex, reading songAdapter and songList through the host.
 */
package net.alrebex.nhacso.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.alrebex.nhacso.service.MusicService;

class SongUpdateReceiver extends BroadcastReceiver
{
    final PlayerSongFragment host;

    SongUpdateReceiver(PlayerSongFragment playerSongFragment)
    {
        super();
        host = playerSongFragment;
    }

    public void onReceive(Context context, Intent intent)
    {
    	host.songAdapter.notifyDataSetChanged();
        try
        {
            // Scrolls only when the current track is at or past the last visible row, or is the
            // first track. For example, with row 7 last visible, index 9 scrolls to 9 while index
            // 3 leaves the list where it is.
            if(MusicService.currentIndex >= host.songList.getLastVisiblePosition()  || MusicService.currentIndex == 0)
                host.songList.setSelection(MusicService.currentIndex);
        } catch(IndexOutOfBoundsException e) {}
        catch (Exception e) {
        
        }
    }
}
