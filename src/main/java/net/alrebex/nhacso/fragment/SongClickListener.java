/*
 * On a row tap, asks the music service held by PlayerActivity to play the tapped position. It then
 * redraws the fragment's list and calls PlayerActivity.sh.onResult.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.alrebex.nhacso.activity.PlayerActivity;

class SongClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final PlayerSongFragment host;

    SongClickListener(PlayerSongFragment playerSongFragment)
    {
        host = playerSongFragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Any exception from these calls is ignored, so the tap then does nothing further.
        try
        {
            // While the service is null, a tap has no effect.
            if(PlayerActivity.musicService != null)
            {
                PlayerActivity.musicService.playSong(i);
                host.songAdapter.notifyDataSetChanged();
                PlayerActivity.sh.onResult();
            }
        }
        catch(IndexOutOfBoundsException e) {
		}
        catch (Exception e) {
            
		}
        
    }
}
