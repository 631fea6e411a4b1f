/*
 * Sets the video like button's selected state from the Boolean reply to the like-status request,
 * and shows a failure toast when the reply is null.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LikeStatusHandler extends Handler {
	
	private final VideoDetailFragment owner;
	
	LikeStatusHandler(VideoDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj != null) {
			boolean result = (Boolean) msg.obj;
			if(result) {
				owner.likeButton.setSelected(true);
			} else {
				owner.likeButton.setSelected(false);
			}
		} else {
			try {
				// Any error while showing the toast is ignored, for example when the fragment no
				// longer has an activity.
				Toast.makeText(owner.getActivity(), "Loading data's failed!", Toast.LENGTH_SHORT).show();
			} catch (NullPointerException e1) {

			}catch (Exception e1) {
			}
		}
	}

}
