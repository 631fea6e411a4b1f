/*
 * Offers to add all of the album's songs to a playlist. The dialog appears only when the device is
 * online, the user is logged in and the album has loaded with at least one song.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;
import net.alrebex.nhacso.utils.SongActions;

class PlayAllClickListener2 implements View.OnClickListener {

	final AlbumDetailFragment owner;

	PlayAllClickListener2(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils2.isNetworkConnected(this.owner.getActivity())) {
			// Preferences are rebuilt on each tap so the current login state is used.
			this.owner.preferences = new Preferences(
					this.owner.getActivity());
			// An empty user id means no login, so the login dialog is shown and nothing is added.
			if (this.owner.preferences.getUserId().equals("")) {
				DialogHelper.showLoginDialog(
						this.owner.getActivity());
			} else {
				// Checks detail, its song list and size in order, so a tap before loading
				// finishes, or on an empty album, does nothing.
				if (this.owner.detail != null
						&& this.owner.detail.getSongOfAlbum() != null
						&& this.owner.detail.getSongOfAlbum().size() > 0) {
					SongActions
							.showAddToPlaylistDialog(this.owner.getActivity(),
									this.owner.detail.getSongOfAlbum());
				}
			}
		} else {
			try {
				// Wrapped since getString throws once the fragment is detached.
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
