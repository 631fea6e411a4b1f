/*
 * Toggles a like on the current album for a logged-in user. It requires network and sends a "like"
 * or "unlike" action through ActionLogger, tagged with the album and the settings id.
 */
package net.alrebex.nhacso.fragment;

import android.view.View;
import android.widget.Toast;

import net.alrebex.nhacso.R;
import net.alrebex.nhacso.api.ActionLogger;
import net.alrebex.nhacso.helper.Preferences;
import net.alrebex.nhacso.utils.AppState;
import net.alrebex.nhacso.utils.AppUtils2;
import net.alrebex.nhacso.utils.DialogHelper;

import org.json.JSONException;

class LikeClickListener implements View.OnClickListener {

	final AlbumDetailFragment owner;

	LikeClickListener(AlbumDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils2.isNetworkConnected(this.owner.getActivity())) {
			// Preferences are read again on each click, so a login done since the last tap is
			// picked up.
			this.owner.preferences = new Preferences(
					this.owner.getActivity());
			// An empty user id is treated as not logged in, and a login prompt is shown instead of
			// sending anything.
			if (this.owner.preferences.getUserId().equals("")) {
				DialogHelper.showLoginDialog(
						this.owner.getActivity());
			} else {
				// The button's selected state tells which action to send. It is flipped before the
				// request, so the UI changes whether or not the request succeeds.
				if (!this.owner.likeButton.isSelected()) {
					// A new logger is made for each tap and stored on the fragment, replacing any
					// earlier one.
					this.owner.actionLogger = new ActionLogger();
					this.owner.likeButton.setSelected(true);
					try {
						this.owner.actionLogger.logAction("album",
								AppState.settings.getId(),
								this.owner.albumId, "like");
						// LikeHandler is attached after logAction returns. A JSON or other
						// exception just leaves the button toggled.
						this.owner.actionLogger.handler = new LikeHandler(this);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				} else {
					this.owner.actionLogger = new ActionLogger();
					this.owner.likeButton.setSelected(false);
					try {
						this.owner.actionLogger.logAction("album",
								AppState.settings.getId(),
								this.owner.albumId, "unlike");
						// The unlike path mirrors the like path, with its own handler.
						this.owner.actionLogger.handler = new UnlikeHandler(
								this);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				}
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
