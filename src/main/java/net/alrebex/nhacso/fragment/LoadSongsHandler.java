/*
 * Handler that receives a page of tracks and merges it into the cloud song list. A message holding
 * an empty list marks the end of the list. A non-empty list is added to the shared song queue,
 * merged, shown, and the page counter advances. The loading footer and indicator are taken down in
 * both branches.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Track;
import net.alrebex.nhacso.utils.AppState;

class LoadSongsHandler extends Handler {

		@Override
		public void handleMessage(Message message) {
			if (message.obj != null) {
				ArrayList<Track> newSongs = (ArrayList<Track>) message.obj;
				try {
					if (newSongs.size() == 0) {
						CloudSongFragment.endOfList = true;
					} else {
						AppState.songQueue.addAll(newSongs);
						CloudSongFragment.mergeSongs();
						CloudSongFragment.refreshList();
						// The page advances only after the merge and refresh succeed, so a failed
						// merge leaves the same page to be asked for again.
						CloudSongFragment.page++;
					}
				} catch (Exception ex) {
					
				}
				try {
					CloudSongFragment.listView.removeFooterView(CloudSongFragment.footerView);
				} catch (Exception ex) {
					
				}
				CloudSongFragment.loadingIndicator.hide();
			} else {
				
				// The message carries no result
				try {
					CloudSongFragment.listView.removeFooterView(CloudSongFragment.footerView);
				} catch (Exception ex) {
					
				}
				CloudSongFragment.loadingIndicator.hide();
			}
		}
	}
