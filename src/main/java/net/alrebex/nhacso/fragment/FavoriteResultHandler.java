/*
 * Applies the result of a favorite check to the like button of the AlbumLoadCallback's owner.
 */
package net.alrebex.nhacso.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FavoriteResultHandler extends Handler {
	final AlbumLoadCallback holder;

	FavoriteResultHandler(AlbumLoadCallback callback) {
		super();
		holder = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		// A Boolean payload sets the button's selected state to match it. A null payload shows a
		// short failure toast, and any exception from showing the toast is dropped.
		if (msg.obj != null) {
			boolean result = (Boolean) msg.obj;

			if (result) {
				holder.owner.likeButton.setSelected(true);
			} else {
				holder.owner.likeButton.setSelected(false);
			}
		} else {
			try {
				Toast.makeText(holder.owner.getActivity(),
						"Loading data's failed!", Toast.LENGTH_SHORT).show();
			} catch (NullPointerException ex) {
			} catch (Exception ex) {
			}
		}
	}
}
