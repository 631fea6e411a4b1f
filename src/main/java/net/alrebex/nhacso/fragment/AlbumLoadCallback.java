/*
 * Sends an "album" object action for the current user and the owner's album id, and hands the
 * reply to a FavoriteResultHandler. With no stored user info it only clears the like button's
 * selection.
 */
package net.alrebex.nhacso.fragment;

import android.widget.Toast;

import net.alrebex.nhacso.api.ObjectActionApi;
import net.alrebex.nhacso.utils.AppState;

import org.json.JSONException;

class AlbumLoadCallback implements Refreshable {
	
	final AlbumDetailFragment owner;
	
	AlbumLoadCallback(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		// An empty stored user info string means no one is signed in, so no request is sent.
		if (!owner.preferences.getUserInfo().equals("")) {
			owner.albumLikeApi = new ObjectActionApi();
			try {
				owner.albumLikeApi.sendObjectAction("album", AppState.settings.getId(), owner.albumId, null);
				owner.albumLikeApi.handler = new FavoriteResultHandler(this);
			} catch (JSONException e) {
				try {
					Toast.makeText(owner.getActivity(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
				} catch (NullPointerException e1) {

				} catch (Exception e1) {
				}
			}
		} else
			owner.likeButton.setSelected(false);
	}

}
