/*
 * Starts playback of the album from its first song. It hands the album's song list to the shared
 * music service and opens PlayerActivity, but only when online and the album has loaded with
 * songs.
 */
package net.alrebex.nhacso.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.activity.MainActivity;
import net.alrebex.nhacso.activity.PlayerActivity;
import net.alrebex.nhacso.utils.AppUtils2;

class PlayButtonClickListener implements View.OnClickListener {

	final AlbumDetailFragment owner;

	PlayButtonClickListener(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils2.isNetworkConnected(this.owner.getActivity())) {
			// Guards against taps before the album detail has loaded or when it has no songs.
			if (this.owner.detail != null
					&& this.owner.detail.getInfoAlbum() != null
					&& this.owner.detail.getSongOfAlbum().size() > 0) {
				// The index is set to 0 before the playlist is replaced, so playback begins at the
				// album's first track.
				MainActivity.musicService
						.setCurrentIndex(0);
				MainActivity.musicService
						.setPlaylist(this.owner.detail
								.getSongOfAlbum());
				// The player screen is opened after the service already holds the new playlist.
				Intent playerActivity = new Intent(this.owner.getActivity(),
						PlayerActivity.class);
				this.owner.getActivity().startActivity(playerActivity);
			}
		} else {
			try {
				// Wrapped because getString throws if the fragment has been detached.
				Toast.makeText(
						this.owner.getActivity(),
						this.owner
								.getString(R.string.please_connect_internet),
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {

			}
		}
	}

}
