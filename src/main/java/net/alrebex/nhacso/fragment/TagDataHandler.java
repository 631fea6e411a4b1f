/*
 * Takes one page of tag playlists for BrowseTagFragment. It appends the page to the shared
 * AppState.chartAlbums and moves the page counter on, or marks that no more data exists when the
 * page is empty.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.alrebex.nhacso.model.PlaylistItemsResponse;
import net.alrebex.nhacso.utils.AppState;

class TagDataHandler extends Handler {
	
	private final BrowseTagFragment owner;
	
	TagDataHandler(BrowseTagFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
		// A null reply means the request failed. The reload layout then appears only while
		// pageIndex is still 1, when nothing is on screen yet; later failures just stop the
		// spinner.
		if(msg.obj != null) {
			PlaylistItemsResponse response = (PlaylistItemsResponse) msg.obj;
			owner.tags = response.getDataPlaylist();
			// An empty page sets noMoreData and leaves pageIndex as it is.
			if (owner.tags.size() == 0)
				owner.noMoreData = true;
			else {
				try {
					AppState.chartAlbums.addAll(owner.tags);
					BrowseTagFragment.pageIndex++;
					owner.showTags();
				} catch (Exception e) {
					
				}
			}
			owner.tagCache.dismiss();
		} else if (BrowseTagFragment.pageIndex == 1)
			owner.reloadLayout.setVisibility(View.VISIBLE);
		// Runs after every reply, failures included, so the bottom spinner and the overlay both go
		// away.
		try {
			owner.loadingBar.setVisibility(View.GONE);
			owner.tagCache.dismiss();
		} catch (Exception e) {
			
		}
	}

}
