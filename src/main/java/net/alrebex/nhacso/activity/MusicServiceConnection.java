/*
 * Binds MainActivity to the music service. Once connected, it stores the service in MainActivity's
 * static fields, fills the bottom playbar and attaches the playbar and download listeners, which
 * use the bound service. The song shown is the service playlist's current entry when that list is
 * non-empty. Otherwise it comes from the activity's saved songs, or from the first entry of
 * AppState.selectedItem's getBxhVietnam list.
 */
package net.alrebex.nhacso.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import net.alrebex.nhacso.service.MusicBinder;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils;

class MusicServiceConnection implements ServiceConnection
{
	final MainActivity activity;
	MusicServiceConnection(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override 
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		try
		{
			// serviceStarted is set before the playbar is filled, so it stays true even if an
			// exception below is swallowed.
			MainActivity.musicService = ((MusicBinder)service).getService();
			MainActivity.serviceStarted = true;	
			if (MainActivity.musicService.getPlaylist() != null && MainActivity.musicService.getPlaylist().size() > 0)
			{
				activity.playbarSongName.setText(MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getName());
				// The cover is requested at downloadQuality * 60 pixels per side, so a quality of
				// 2 appends "&w=120&h=120" to the cover URL.
				AppUtils.loadImage(activity, MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getImageCover() + "&w="
						+ (AppState.downloadQuality * 60) + "&h=" + (AppState.downloadQuality * 60), activity.playbarImage);
				// A non-blank singer field hides the download button. Otherwise the joined singer
				// names are shown and the button is made visible.
				if (MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getSinger() != null 
						&& MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getSinger().trim().length() != 0)
				{
					activity.playbarSingerName.setText(MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getSinger());
					activity.downloadButton.setVisibility(View.GONE);
				}
				else
				{
					activity.playbarSingerName.setText(MainActivity.musicService.getPlaylist().get(MainActivity.musicService.getCurrentIndex()).getSingerNames());
					activity.downloadButton.setVisibility(View.VISIBLE);
				}
				// When the service is not using its media player, the download button is shown
				// whatever the singer branch chose.
				if (!MainActivity.musicService.useMediaPlayer) { activity.downloadButton.setVisibility(View.VISIBLE); }				
			}
			else if (AppState.selectedItem != null && AppState.selectedItem.getBxhVietnam() != null && AppState.selectedItem.getBxhVietnam().size() > 0)
			{
				// Saved songs take priority over the chart list and are read at savedIndex, which
				// must be a valid index into savedSongs.
				if (activity.savedSongs != null && activity.savedSongs.size() > 0)
				{
					AppUtils.loadImage(activity, activity.savedSongs.get(activity.savedIndex).getImageCover() + "&w=" + (AppState.downloadQuality * 60) 
					+ "&h=" + (AppState.downloadQuality * 60), activity.playbarImage);
					activity.playbarSongName.setText(activity.savedSongs.get(activity.savedIndex).getName());
					activity.playbarSingerName.setText(activity.savedSongs.get(activity.savedIndex).getSinger());
				}
				else
				{
					AppUtils.loadImage(activity, AppState.selectedItem.getBxhVietnam().get(0).getImageCover() + "&w=" 
					+ (AppState.downloadQuality * 60) + "&h=" + (AppState.downloadQuality * 60), activity.playbarImage);
					activity.playbarSongName.setText(AppState.selectedItem.getBxhVietnam().get(0).getName());
					activity.playbarSingerName.setText(AppState.selectedItem.getBxhVietnam().get(0).getSingerNames());
				}						
			}			
			// The listeners are attached only after the playbar is filled and only when nothing
			// above threw. Both reach MainActivity.musicService, which is set by this point.
			activity.playbarLayout.setOnClickListener(new PlayPauseClickListener2(this));
			activity.downloadButton.setOnClickListener(new SongClickListener(this));
		}
		catch (Exception e) {}
	}
	
	@Override 
	public void onServiceDisconnected(ComponentName name)
	{
		// Only the flag is cleared; the static musicService reference is left in place.
		MainActivity.serviceStarted = false;
	}
}
