/*
 * Toggles playback when the playbar is tapped. It first makes sure the bound music service has a
 * playlist, then either pauses the current track or starts or resumes one. Online, a fresh start
 * uses the activity's saved songs or the service's current index. Offline, it replaces the
 * playlist with the tracks from DataLoader.loadSongs and does nothing if there are none.
 */
package net.alrebex.nhacso.activity;

import android.view.View;

import java.util.ArrayList;

import net.alrebex.nhacso.database.DataLoader;
import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.service.MusicService;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;

class PlayPauseClickListener2 implements View.OnClickListener
{
	final MusicServiceConnection owner;
	PlayPauseClickListener2(MusicServiceConnection owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view)
	{
		// An empty service playlist is seeded from savedSongs first, then from
		// AppState.pendingSongs; if both are empty it stays empty.
		if (MainActivity.musicService.getPlaylist() == null || MainActivity.musicService.getPlaylist().size() == 0)
		{
			if (owner.activity.savedSongs != null && owner.activity.savedSongs.size() > 0) { MainActivity.musicService.setPlaylist(owner.activity.savedSongs); }
			else if (AppState.pendingSongs != null && AppState.pendingSongs.size() > 0) { MainActivity.musicService.setPlaylist(AppState.pendingSongs); }
		}
		if (MainActivity.musicService.isPlayingNow())
		{
			try { MusicService.needsRefresh = false; MainActivity.pauseButton.setVisibility(View.GONE); MainActivity.playButton.setVisibility(View.VISIBLE); } catch (Exception e) {}
			try { MainActivity.musicService.pausePlayback(); owner.activity.handler.removeCallbacks(owner.activity.progressUpdater); } 
			catch (InterruptedException e) { e.printStackTrace(); }
			// At the end of a finished playlist the tap restarts from the top. For example, with
			// playlistSize 5, current index 4 and completed true, postPlayerAction(0) is called.
			if (MainActivity.musicService.getCurrentIndex() == (MainActivity.musicService.playlistSize - 1) && MainActivity.musicService.completed)
			{
				owner.activity.postPlayerAction(0);
			}
		}
		else
		{
			if (AppUtils2.isNetworkConnected(owner.activity))
			{
				try { MainActivity.pauseButton.setVisibility(View.VISIBLE); MainActivity.playButton.setVisibility(View.GONE); } catch (Exception e) {}
				// Not paused means nothing has been started yet. Playback then begins at
				// savedIndex when saved songs exist, else at the service's current index.
				if (!MainActivity.musicService.isPaused())
				{
					if (owner.activity.savedSongs != null && owner.activity.savedSongs.size() > 0) { owner.activity.postPlayerAction(owner.activity.savedIndex); }
					else { owner.activity.postPlayerAction(MainActivity.musicService.getCurrentIndex()); }
				}
				else
				{
					if (MainActivity.musicService.getCurrentIndex() == (MainActivity.musicService.playlistSize - 1) && MainActivity.musicService.completed)
					{
						owner.activity.postPlayerAction(0);
					}
					else { MainActivity.musicService.resumePlayback(); }
					// Progress updates restart after a resume or a restart, undoing the
					// removeCallbacks done on pause.
					owner.activity.updateProgress();
				}
			}
			else
			{
				DataLoader dataLoader = new DataLoader(owner.activity);
				ArrayList<Track> downloads = dataLoader.loadSongs();
				if (downloads != null && downloads.size() > 0)
				{
					// Offline, the downloaded tracks replace whatever playlist the service held.
					MainActivity.musicService.setPlaylist(downloads);
					try { MainActivity.pauseButton.setVisibility(View.VISIBLE); MainActivity.playButton.setVisibility(View.GONE); } catch (Exception e) {}
					if (!MainActivity.musicService.isPaused())
					{
						owner.activity.postPlayerAction(MainActivity.musicService.getCurrentIndex());
					}
					else
					{
						if (MainActivity.musicService.getCurrentIndex() == (MainActivity.musicService.playlistSize - 1) && MainActivity.musicService.completed)
						{
							owner.activity.postPlayerAction(0);
						}
						else { MainActivity.musicService.resumePlayback(); }
						owner.activity.updateProgress();					
					}
				}	
			}
		}
	}
}
