/*
 * Toggles the like on the shown video. When online and signed in, it flips the button's selected
 * state at once, then logs a "like" or "unlike" action through a new ActionLogger.
 * LikeResultHandler or UnlikeResultHandler takes the reply. Without stored user info it opens the
 * login dialog, and offline it only shows a toast.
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

class VideoLikeClickListener implements View.OnClickListener {

	private final VideoDetailFragment owner;
	
	VideoLikeClickListener(VideoDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils2.isNetworkConnected(owner.getActivity())) { 
			// A fresh Preferences is created on each click, so the check reads the user info
			// stored at that moment.
			owner.accountStore = new Preferences(owner.getActivity());
			if (owner.accountStore.getUserInfo().equals(""))
				DialogHelper.showLoginDialog(owner.getActivity());
			else {
				// The current selected state decides the action: not selected means like, selected
				// means unlike. The state is flipped before the request is sent, so the button
				// changes without waiting for the reply.
				if (!owner.likeButton.isSelected()) {
					owner.likeRequester = new ActionLogger();
					owner.likeButton.setSelected(true);
					try {
						owner.likeRequester.logAction("video", AppState.settings.getId(), 
								owner.videoId, "like");
						owner.likeRequester.handler = new LikeResultHandler(this);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
					}
				} else {
					owner.likeRequester = new ActionLogger();
					owner.likeButton.setSelected(false);
					try {
						owner.likeRequester.logAction("video", AppState.settings.getId(), 
								owner.videoId, "unlike");
						owner.likeRequester.handler = new UnlikeResultHandler(this);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
					}
				}
			}
		} else {
			try {
				Toast.makeText(owner.getActivity(), owner.getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				
			}
		}
	}

}
